// Stand-in for JEI 19: ServerConfigPathUtil.
package mezz.jei.common.util;

public class ServerConfigPathUtil {
}
