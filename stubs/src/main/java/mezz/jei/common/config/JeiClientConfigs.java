// Stand-in for JEI 19: JeiClientConfigs.
package mezz.jei.common.config;

public class JeiClientConfigs {
}
