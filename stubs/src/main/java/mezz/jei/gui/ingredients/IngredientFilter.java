// Stand-in for JEI 19's IngredientFilter: the search index over the ingredient list.
package mezz.jei.gui.ingredients;

import java.util.ArrayList;
import java.util.List;

public class IngredientFilter {
    private final List<Object> elements = new ArrayList<>();

    public void addIngredient(Object info) { elements.add(info); }
    public int size() { return elements.size(); }
}
