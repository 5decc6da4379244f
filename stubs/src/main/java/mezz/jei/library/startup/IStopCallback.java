// Stand-in for JEI 19: IStopCallback.
package mezz.jei.library.startup;

public interface IStopCallback {
}
