// Stand-in for JEI 19's IngredientBlacklistInternal: ingredients hidden by plugins (none here).
package mezz.jei.library.ingredients;

public class IngredientBlacklistInternal {
}
