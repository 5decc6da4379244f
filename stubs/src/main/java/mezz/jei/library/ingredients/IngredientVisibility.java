// Stand-in for JEI 19's IngredientVisibility: decides which ingredients show, from the blacklist,
// the world toggles and the edit-mode config.
package mezz.jei.library.ingredients;

public record IngredientVisibility(Object blacklist, Object worldConfig, Object editModeConfig, Object ingredientManager) {
    /** Nothing is cached here to release. */
    public void onRuntimeStopped() {}
}
