// Stand-in for JEI 19: IBookmarkConfig.
package mezz.jei.gui.config;

public interface IBookmarkConfig {
}
