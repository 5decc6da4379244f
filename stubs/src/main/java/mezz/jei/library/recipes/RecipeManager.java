// Stand-in for JEI 19's RecipeManager: the plugins' recipes, shown by ingredient visibility.
package mezz.jei.library.recipes;

public record RecipeManager(Object visibility) {
}
