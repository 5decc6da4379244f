// Stand-in for JEI 19's IUserInputHandler: takes a click, true when it handled it.
package mezz.jei.gui.input;

import mezz.jei.api.gui.inputs.IJeiUserInput;

public interface IUserInputHandler {
    boolean handleUserInput(IJeiUserInput input);
}
