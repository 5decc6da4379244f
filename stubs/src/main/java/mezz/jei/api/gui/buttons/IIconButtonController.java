// Stand-in for JEI 19's IIconButtonController: decides an icon button's state, tooltip and press.
package mezz.jei.api.gui.buttons;

import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.inputs.IJeiUserInput;

public interface IIconButtonController {
    void updateState(IButtonState state);
    void getTooltips(ITooltipBuilder tooltip);
    boolean onPress(IJeiUserInput input);
}
