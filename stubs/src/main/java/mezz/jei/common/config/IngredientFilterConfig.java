// Stand-in for JEI 19's IngredientFilterConfig: the search options (none are read here).
package mezz.jei.common.config;

public class IngredientFilterConfig {
}
