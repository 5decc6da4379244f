// Stand-in for JEI 19's IModPlugin: a JEI plugin, called at the steps of JEI's start and stop.
package mezz.jei.api;

import mezz.jei.library.ingredients.IngredientManager;
import mezz.jei.library.load.registration.RuntimeRegistration;
import mezz.jei.library.runtime.JeiRuntime;

public interface IModPlugin {
    default void registerIngredients(IngredientManager registration) {}
    default void registerRuntime(RuntimeRegistration registration) {}
    default void onRuntimeAvailable(JeiRuntime runtime) {}
    default void onRuntimeUnavailable() {}
}
