// Stand-in for JEI 19's ImmutableRect2i: a rectangle.
package mezz.jei.common.util;

public record ImmutableRect2i(int getX, int getY, int getWidth, int getHeight) {
}
