// Stand-in for Firebase Remote Config (Firebase can't run here). The served values come from a
// properties file named by the system property remoteconfig.values: a fetch reads it and activates
// what it holds in place of the earlier values; with no such setting nothing is served and the
// defaults answer; a file that can't be read makes the fetch fail.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are stored but never read, so every fetch rereads the file, unlike
        // Firebase, which throttles fetches to the minimum interval.
        this.settings = settings;
        return Task.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Task.forResult(null);
    }

    /** True when the fetched values were activated, false when nothing was served. */
    public Task<Boolean> fetchAndActivate() {
        Properties served = new Properties();
        String path = System.getProperty("remoteconfig.values");
        if (path != null) {
            try (Reader reader = new FileReader(path)) {
                served.load(reader);
            } catch (IOException e) {
                return Task.forException(e);
            }
        }
        synchronized (this) {
            active.clear();
            for (String key : served.stringPropertyNames()) {
                active.put(key, served.getProperty(key).trim());
            }
        }
        // Firebase answers false when the fetched values were already active, but this answers
        // true for any non-empty file, even when it is read twice.
        return Task.forResult(!served.isEmpty());
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.containsKey(key) ? active.get(key) : String.valueOf(defaults.get(key));
        switch (value.toLowerCase()) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }
}
