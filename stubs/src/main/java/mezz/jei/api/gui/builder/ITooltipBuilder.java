// Stand-in for JEI 19: ITooltipBuilder.
package mezz.jei.api.gui.builder;

public interface ITooltipBuilder {
}
