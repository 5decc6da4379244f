// Stand-in for JEI 19's IStopCallback: run when JEI stops, to release what the start built.
package mezz.jei.library.startup;

public interface IStopCallback {
    void onRuntimeStopped();
}
