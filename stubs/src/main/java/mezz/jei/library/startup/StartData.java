// Stand-in for JEI 19's StartData: the plugins and key bindings JEI starts with.
package mezz.jei.library.startup;

import java.util.List;

import mezz.jei.api.IModPlugin;

public record StartData(List<IModPlugin> plugins, Object keyBindings) {
}
