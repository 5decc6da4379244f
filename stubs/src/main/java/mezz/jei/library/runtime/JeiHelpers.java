// Stand-in for JEI 19's JeiHelpers: the helpers handed to plugins.
package mezz.jei.library.runtime;

public record JeiHelpers(Object getModIdHelper, Object getColorHelper, Object getIngredientManager) {
}
