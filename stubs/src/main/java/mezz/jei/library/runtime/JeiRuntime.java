// Stand-in for JEI 19's JeiRuntime: the running JEI, made of what the start built.
package mezz.jei.library.runtime;

public record JeiRuntime(Object recipeManager, Object ingredientManager, Object ingredientVisibility, Object keyBindings,
                         Object jeiHelpers, Object screenHelper, Object recipeTransferManager, Object editModeConfig,
                         Object ingredientListOverlay, Object bookmarkOverlay, Object bookmarkManager, Object recipesGui,
                         Object ingredientFilter, Object configManager) {
}
