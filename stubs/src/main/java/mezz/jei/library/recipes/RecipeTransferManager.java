// Stand-in for JEI 19's RecipeTransferManager: the plugins' recipe transfer handlers.
package mezz.jei.library.recipes;

import java.util.Map;

public record RecipeTransferManager(Map<Object, Object> handlers) {
}
