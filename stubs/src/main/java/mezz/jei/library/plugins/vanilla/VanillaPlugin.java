// Stand-in for JEI 19's VanillaPlugin: registers the game's items as ingredients.
package mezz.jei.library.plugins.vanilla;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.ingredients.IngredientManager;

public class VanillaPlugin implements IModPlugin {
    private final List<String> items;

    public VanillaPlugin(List<String> items) {
        this.items = items;
    }

    @Override
    public void registerIngredients(IngredientManager registration) {
        registration.register(items);
    }
}
