// Stand-in for JEI 19's CombinedInputHandler: offers a click to its handlers in order until one takes it.
package mezz.jei.gui.input.handlers;

import mezz.jei.api.gui.inputs.IJeiUserInput;
import mezz.jei.gui.input.IUserInputHandler;

public class CombinedInputHandler implements IUserInputHandler {
    private final IUserInputHandler[] handlers;

    public CombinedInputHandler(String debugName, IUserInputHandler... handlers) {
        this.handlers = handlers;
    }

    @Override
    public boolean handleUserInput(IJeiUserInput input) {
        for (IUserInputHandler handler : handlers) if (handler.handleUserInput(input)) return true;
        return false;
    }
}
