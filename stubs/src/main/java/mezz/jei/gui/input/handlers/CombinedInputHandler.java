// Stand-in for JEI 19: CombinedInputHandler.
package mezz.jei.gui.input.handlers;

public class CombinedInputHandler {
}
