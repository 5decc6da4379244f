// Stand-in for JEI 19's ServerConfigPathUtil: the config folder of the world joined, none when not
// connected. The stand-in client has a single world.
package mezz.jei.common.util;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.client.Minecraft;

public class ServerConfigPathUtil {
    public static Optional<Path> getWorldPath(Path jeiConfigDir) {
        return Minecraft.getInstance().getConnection() == null ? Optional.empty() : Optional.of(jeiConfigDir.resolve("world"));
    }
}
