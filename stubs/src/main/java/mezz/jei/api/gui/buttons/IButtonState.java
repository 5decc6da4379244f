// Stand-in for JEI 19's IButtonState: what a button controller sets on its button.
package mezz.jei.api.gui.buttons;

import mezz.jei.api.gui.drawable.IDrawable;

public interface IButtonState {
    void setIcon(IDrawable icon);
    void setVisible(boolean visible);
    void setActive(boolean active);
}
