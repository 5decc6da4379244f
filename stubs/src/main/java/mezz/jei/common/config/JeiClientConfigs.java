// Stand-in for JEI 19's JeiClientConfigs: the client config files' sections.
package mezz.jei.common.config;

public class JeiClientConfigs {
    private final IngredientFilterConfig ingredientFilterConfig = new IngredientFilterConfig();

    public IngredientFilterConfig getIngredientFilterConfig() {
        return ingredientFilterConfig;
    }
}
