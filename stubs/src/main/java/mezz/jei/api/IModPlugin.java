// Stand-in for JEI 19: IModPlugin.
package mezz.jei.api;

public interface IModPlugin {
}
