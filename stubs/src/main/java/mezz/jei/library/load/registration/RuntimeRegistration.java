// Stand-in for JEI 19's RuntimeRegistration: what plugins get to set up JEI's runtime. The
// stand-in has no GUI plugin, so no overlays are set and the ingredient filter starts empty.
package mezz.jei.library.load.registration;

import mezz.jei.gui.ingredients.IngredientFilter;

public class RuntimeRegistration {
    private final Object screenHelper;
    private final IngredientFilter ingredientFilter = new IngredientFilter();

    public RuntimeRegistration(Object recipeManager, Object jeiHelpers, Object editModeConfig, Object ingredientManager,
                               Object ingredientVisibility, Object recipeTransferManager, Object screenHelper, Object searchStorageBuilderFactory) {
        this.screenHelper = screenHelper;
    }

    public Object getScreenHelper() { return screenHelper; }
    public Object getIngredientListOverlay() { return null; }
    public Object getBookmarkOverlay() { return null; }
    public Object getBookmarkManager() { return null; }
    public Object getRecipesGui() { return null; }
    public IngredientFilter getIngredientFilter() { return ingredientFilter; }
}
