// Stand-in for JEI 19's PluginCaller: calls each plugin in turn; like JEI it logs a plugin's
// failure and goes on with the next.
package mezz.jei.library.load;

import java.util.List;
import java.util.function.Consumer;

import mezz.jei.api.IModPlugin;

import org.slf4j.LoggerFactory;

public final class PluginCaller {
    public static void callOnPlugins(String title, List<IModPlugin> plugins, Consumer<IModPlugin> call) {
        for (IModPlugin plugin : plugins) {
            try {
                call.accept(plugin);
            } catch (RuntimeException failure) {
                LoggerFactory.getLogger("JEI").error("{}: plugin {} failed", title, plugin, failure);
            }
        }
    }
}
