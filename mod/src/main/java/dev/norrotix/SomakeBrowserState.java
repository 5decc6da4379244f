package dev.norrotix;

// SKELETON
public interface SomakeBrowserState {
    boolean hasLiveBrowser();
    String browserKind();
    void disposeBrowser();
}
