package dev.norrotix;

// SKELETON
public final class HttpRetryBackoff {
    public static final HttpRetryBackoff MINI_YOU = new HttpRetryBackoff();
    public void clear() {}
}
