// Stand-in for JEI 19: ImmutableRect2i.
package mezz.jei.common.util;

public class ImmutableRect2i {
}
