// Stand-in for JEI 19: IUserInputHandler.
package mezz.jei.gui.input;

public interface IUserInputHandler {
}
