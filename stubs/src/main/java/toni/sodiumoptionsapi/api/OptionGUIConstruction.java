// Stand-in for the Sodium Options API 1.0.10's OptionGUIConstruction: gets Sodium 0.6's page list
// while its settings screen is built, so listeners can add pages.
package toni.sodiumoptionsapi.api;

import java.util.Arrays;
import java.util.List;

import net.caffeinemc.mods.sodium.client.gui.options.OptionPage;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public interface OptionGUIConstruction {
    Event<OptionGUIConstruction> EVENT = EventFactory.createArrayBacked(OptionGUIConstruction.class,
            listeners -> pages -> Arrays.asList(listeners).forEach(listener -> listener.onGroupConstruction(pages)));

    void onGroupConstruction(List<OptionPage> pages);
}
