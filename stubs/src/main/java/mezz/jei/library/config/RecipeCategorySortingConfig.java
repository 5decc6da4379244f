// Stand-in for JEI 19: RecipeCategorySortingConfig.
package mezz.jei.library.config;

public class RecipeCategorySortingConfig {
}
