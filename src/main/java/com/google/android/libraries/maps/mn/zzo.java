/*
 * Splits a string like "a:1;b:2" into a map of key "a" to "1" and key "b" to "2", then looks
 * values up by key.
 */
package com.google.android.libraries.maps.mn;

import java.util.HashMap;

public final class zzo {
    public HashMap<String, String> zza = new HashMap<>();

    // Parses "key:value" entries separated by ';'; entries without exactly one ':' are skipped.
    public zzo(String str) {
        // An entry whose value is empty, as in "a:", splits to one piece and is skipped; a
        // repeated key keeps its last value.
        for (String part : str.split(";")) {
            String[] keyValue = part.split(":");
            if (keyValue.length == 2) {
                this.zza.put(keyValue[0], keyValue[1]);
            }
        }
    }

    /**
     * Returns null when the key was never parsed.
     */
    public final String zza(String key) {
        String str = this.zza.get(key);
        return str;
    }
}
