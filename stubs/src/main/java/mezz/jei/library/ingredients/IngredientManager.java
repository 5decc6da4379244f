// Stand-in for JEI 19's IngredientManager: the registered ingredients and their listeners.
package mezz.jei.library.ingredients;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IngredientManager {
    private final List<Object> ingredients = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();

    public void register(Collection<?> added) { ingredients.addAll(added); }
    public List<Object> getAllIngredients() { return List.copyOf(ingredients); }
    public void registerIngredientListener(Object listener) { listeners.add(listener); }
    public void onRuntimeStopped() { listeners.clear(); }
}
