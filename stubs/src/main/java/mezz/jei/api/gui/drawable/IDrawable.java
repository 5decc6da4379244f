// Stand-in for JEI 19: IDrawable.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
