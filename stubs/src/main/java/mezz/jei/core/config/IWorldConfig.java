// Stand-in for JEI 19's IWorldConfig: the per-world toggles (none are read here).
package mezz.jei.core.config;

public interface IWorldConfig {
}
