// Stand-in for NeoForge 21.1's RenderLevelStageEvent: fired at each stage of drawing the world.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;

    public RenderLevelStageEvent(Stage stage) {
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }

    public static final class Stage {
        public static final Stage AFTER_ENTITIES = new Stage();
        public static final Stage AFTER_BLOCK_ENTITIES = new Stage();
    }
}
