// Stand-in for JEI 19's IngredientListElementFactory: the list of every registered ingredient.
package mezz.jei.gui.ingredients;

import java.util.List;

import mezz.jei.library.ingredients.IngredientManager;

public final class IngredientListElementFactory {
    public static List<Object> createBaseList(IngredientManager ingredientManager, Object modIdHelper) {
        return ingredientManager.getAllIngredients();
    }
}
