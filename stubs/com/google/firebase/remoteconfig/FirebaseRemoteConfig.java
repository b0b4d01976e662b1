// Stand-in for Firebase Remote Config (not the real library; the service is not served here). A
// fetch reads the values from a file on this machine, named by the system property
// firebase.remoteconfig.file or else the environment variable FIREBASE_REMOTE_CONFIG_FILE: a JSON
// object of key to value, or a .properties file. A fetch fails when no file is named or it cannot
// be read. Activated values are what getString returns; a key with no value gives "".
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "firebase.remoteconfig.file";
    public static final String FILE_ENV = "FIREBASE_REMOTE_CONFIG_FILE";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetched;
    private long fetchedAt;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches (or reuses a fetch younger than the minimum interval) and activates; true if values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = SystemClock.elapsedRealtime();
        if (fetched == null || now - fetchedAt >= settings.getMinimumFetchIntervalInSeconds() * 1000) {
            try {
                fetched = readSource();
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
            fetchedAt = now;
        }
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> readSource() throws IOException, JSONException {
        String path = System.getProperty(FILE_PROPERTY, System.getenv(FILE_ENV));
        if (path == null) {
            throw new FileNotFoundException("No remote config file: set " + FILE_PROPERTY + " or " + FILE_ENV);
        }
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        Map<String, String> values = new HashMap<>();
        if (text.trim().startsWith("{")) {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
        } else {
            Properties properties = new Properties();
            properties.load(new StringReader(text));
            for (String key : properties.stringPropertyNames()) {
                values.put(key, properties.getProperty(key));
            }
        }
        return values;
    }
}
