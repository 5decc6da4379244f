// Stand-in for NeoForge 21.1's NeoForge: the game event bus (made anew by each start of the
// stand-in client).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
