// Stand-in for JEI 19: VanillaPlugin.
package mezz.jei.library.plugins.vanilla;

public class VanillaPlugin {
}
