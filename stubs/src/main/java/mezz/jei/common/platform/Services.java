// Stand-in for JEI 19's Services: the platform's config helper, which makes JEI's config folder.
package mezz.jei.common.platform;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public final class Services {
    public static final Services PLATFORM = new Services();

    public Services getConfigHelper() { return this; }

    public Path createJeiConfigDir() {
        try {
            return Files.createDirectories(FMLPaths.CONFIGDIR.get().resolve("jei"));
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }
}
