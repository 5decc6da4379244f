// Stand-in for JEI 19: ConfigManager.
package mezz.jei.common.config;

public class ConfigManager {
}
