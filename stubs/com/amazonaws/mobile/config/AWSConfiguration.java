// Stand-in for the AWS Mobile SDK's AWSConfiguration (not the real library): reads the app's
// configuration JSON (a raw resource such as res/raw/awsconfiguration) and hands out one named
// configuration ("Default", "Production", ...) of each section.
package com.amazonaws.mobile.config;

import android.content.Context;
import android.content.res.Resources;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AWSConfiguration {
    private final JSONObject json;
    private final String configName;

    public AWSConfiguration(Context context, int resourceId, String configName) {
        this.configName = configName;
        JSONObject read;
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            read = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Resources.NotFoundException e) {
            // No configuration shipped: every section is absent.
            read = new JSONObject();
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("Unreadable AWS configuration", e);
        }
        json = read;
    }

    /** The named configuration of a section, e.g. S3TransferUtility / Default; null if absent. */
    public JSONObject optJsonObject(String section) {
        JSONObject configs = json.optJSONObject(section);
        return configs == null ? null : configs.optJSONObject(configName);
    }
}
