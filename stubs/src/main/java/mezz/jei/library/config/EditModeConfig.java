// Stand-in for JEI 19's EditModeConfig: the ingredients hidden in edit mode, kept in a file.
package mezz.jei.library.config;

import java.nio.file.Path;

public record EditModeConfig(FileSerializer serializer, Object ingredientManager) {
    public record FileSerializer(Path path) {
    }
}
