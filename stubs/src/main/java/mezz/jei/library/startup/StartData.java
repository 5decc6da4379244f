// Stand-in for JEI 19: StartData.
package mezz.jei.library.startup;

public class StartData {
}
