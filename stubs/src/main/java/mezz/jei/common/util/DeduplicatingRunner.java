// Stand-in for JEI 19: DeduplicatingRunner.
package mezz.jei.common.util;

public class DeduplicatingRunner {
}
