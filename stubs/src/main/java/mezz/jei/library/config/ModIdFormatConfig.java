// Stand-in for JEI 19: ModIdFormatConfig.
package mezz.jei.library.config;

public class ModIdFormatConfig {
}
