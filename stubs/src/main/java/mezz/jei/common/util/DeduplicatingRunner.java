// Stand-in for JEI 19's DeduplicatingRunner: only the future of the last scheduled run, null before
// any run was scheduled.
package mezz.jei.common.util;

import java.util.concurrent.Future;

public class DeduplicatingRunner {
    private Future<?> future;
}
