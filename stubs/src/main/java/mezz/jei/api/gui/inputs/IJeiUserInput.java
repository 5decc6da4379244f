// Stand-in for JEI 19: IJeiUserInput.
package mezz.jei.api.gui.inputs;

public interface IJeiUserInput {
}
