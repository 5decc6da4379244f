// Stand-in for JEI 19's Internal: JEI's global state, the world toggles and the running runtime.
package mezz.jei.common;

import mezz.jei.core.config.IWorldConfig;
import mezz.jei.library.runtime.JeiRuntime;

public final class Internal {
    private static final IWorldConfig WORLD_CONFIG = new IWorldConfig() { };
    private static JeiRuntime runtime;

    public static IWorldConfig getWorldConfig() { return WORLD_CONFIG; }
    public static JeiRuntime getRuntime() { return runtime; }
    public static void setRuntime(JeiRuntime jeiRuntime) { runtime = jeiRuntime; }
}
