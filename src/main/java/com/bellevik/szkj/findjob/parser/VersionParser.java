/*
 * Reads the version, description and url strings from the data object of a JSON response into a
 * VersionInfo. A JSONException is printed, and the object is returned with whatever fields were
 * set before it.
 */
package com.bellevik.szkj.findjob.parser;

import android.util.Log;

import com.bellevik.szkj.findjob.model.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VersionParser {
    public VersionInfo parseVersion(String jsonStr) {
        VersionInfo version = new VersionInfo();
        JSONTokener jsonTokener = new JSONTokener(jsonStr);
        try {
            // Writes the raw response to the log at error level before parsing, whatever its
            // content.
            Log.e("json...", jsonStr);
            JSONObject jb = new JSONObject(jsonTokener);
            JSONObject dataJb = jb.getJSONObject("data");
            version.setVersion(dataJb.getString("version"));
            version.setDescription(dataJb.getString("description"));
            version.setUrl(dataJb.getString("url"));
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        return version;
    }
}
