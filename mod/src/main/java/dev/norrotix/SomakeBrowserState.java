package dev.norrotix;

/** A Somake browser screen as the menu lifecycle sees it. */
public interface SomakeBrowserState {
    boolean hasLiveBrowser();

    /** Somake's screen type: "menu", "audio", "overlay"... */
    String browserKind();

    void disposeBrowser();
}
