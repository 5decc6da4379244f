// Stand-in for JEI 19's ColorHelper: names colours with the colour-name config.
package mezz.jei.library.color;

public record ColorHelper(Object colorNameConfig) {
}
