// Stand-in for Firebase Remote Config, which no registry here serves. Its "server" is the map
// below, empty unless code fills it; a fetch copies it and activate makes the copy current.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    /** The values the server would hand out. */
    public static final Map<String, Object> server = new HashMap<>();

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> fetched = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();

    /** The app's instance. */
    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Sets the defaults. */
    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
    }

    /** Fetches the server's values; the cache expiration does not matter here. */
    public Task fetch(long cacheExpirationSeconds) {
        fetched.clear();
        fetched.putAll(server);
        return new Task();
    }

    /** Makes the fetched values current. */
    public boolean activateFetched() {
        active.clear();
        active.putAll(fetched);
        return true;
    }

    public long getLong(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? 0 : Long.parseLong(value.toString());
    }

    /** A fetch, complete and successful as soon as it is made. */
    public static final class Task {
        /** Adds a listener, told at once. */
        public Task addOnCompleteListener(OnCompleteListener listener) {
            listener.onComplete(this);
            return this;
        }

        /** Whether the fetch succeeded. */
        public boolean isSuccessful() {
            return true;
        }
    }

    public interface OnCompleteListener {
        void onComplete(Task task);
    }
}
