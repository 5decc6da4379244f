package dev.norrotix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** When each missing address may be asked for again; one instance per kind of download. */
public final class HttpRetryBackoff {
    public static final HttpRetryBackoff MINI_YOU = new HttpRetryBackoff();

    private final Map<String, Long> retryAt = new ConcurrentHashMap<>();

    private HttpRetryBackoff() { }

    public void clear() {
        retryAt.clear();
    }
}
