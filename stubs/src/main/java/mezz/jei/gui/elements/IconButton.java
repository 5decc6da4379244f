// Stand-in for JEI 19: IconButton.
package mezz.jei.gui.elements;

public class IconButton {
}
