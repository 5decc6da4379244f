// Stand-in for WaterMedia 2.1.37: CallbackMediaPlayerComponent.
package org.watermedia.videolan4j.player.component;

public class CallbackMediaPlayerComponent {
}
