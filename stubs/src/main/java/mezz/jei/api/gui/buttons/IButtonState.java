// Stand-in for JEI 19: IButtonState.
package mezz.jei.api.gui.buttons;

public interface IButtonState {
}
