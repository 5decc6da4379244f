// Stand-in for JEI 19: IIconButtonController.
package mezz.jei.api.gui.buttons;

public interface IIconButtonController {
}
