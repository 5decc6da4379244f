// Stand-in for JEI 19: ColorNameConfig.
package mezz.jei.library.config;

public class ColorNameConfig {
}
