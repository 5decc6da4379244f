// Stand-in for JEI 19's PluginLoader: registers the plugins' ingredients when made, then builds
// the parts the start asks for. The stand-in plugins register no recipes, transfer handlers,
// screen handlers or search storages.
package mezz.jei.library.load;

import java.util.List;
import java.util.Map;

import mezz.jei.library.ingredients.IngredientManager;
import mezz.jei.library.ingredients.IngredientVisibility;
import mezz.jei.library.recipes.RecipeManager;
import mezz.jei.library.runtime.JeiHelpers;
import mezz.jei.library.startup.StartData;

public final class PluginLoader {
    private final IngredientManager ingredientManager = new IngredientManager();
    private final JeiHelpers jeiHelpers;

    public PluginLoader(StartData data, Object modIdFormatConfig, Object ingredientFilterConfig, Object colorHelper) {
        PluginCaller.callOnPlugins("Registering ingredients", data.plugins(), p -> p.registerIngredients(ingredientManager));
        this.jeiHelpers = new JeiHelpers(modIdFormatConfig, colorHelper, ingredientManager);
    }

    public JeiHelpers getJeiHelpers() { return jeiHelpers; }
    public IngredientManager getIngredientManager() { return ingredientManager; }

    public RecipeManager createRecipeManager(Object plugins, Object vanillaPlugin, Object sorting, IngredientVisibility visibility) {
        return new RecipeManager(visibility);
    }

    public Map<Object, Object> createRecipeTransferHandlers(Object plugins) { return Map.of(); }
    public List<Object> createGuiScreenHelper(Object plugins, Object jeiHelpers) { return List.of(); }
    public static List<Object> createSearchStorageFactory(Object plugins) { return List.of(); }
}
