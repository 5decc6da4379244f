// Stand-in for NeoForge 21.1's RenderPlayerEvent: fired before a player is drawn.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderPlayerEvent extends Event {
    private final Player player;

    protected RenderPlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    /**
     * Carries only the player, not the renderer, pose stack or partial tick that NeoForge's event
     * gives.
     */
    public static class Pre extends RenderPlayerEvent implements ICancellableEvent {
        public Pre(Player player) {
            super(player);
        }
    }
}
