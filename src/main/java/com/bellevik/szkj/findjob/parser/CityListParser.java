/*
 * Converts a bare JSON array of {code, name} objects, with no envelope or status code, into
 * LocalItem objects in array order. A parse error stops the loop and returns the items read so
 * far; an item is added only after both of its fields are read.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.LocalItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CityListParser {

    public List<LocalItem> parseCities(String result) {
        List<LocalItem> list = new ArrayList<LocalItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        try {
            JSONArray jsonArray = new JSONArray(jsonParser);
            for(int i =0;i<jsonArray.length();i++){
                LocalItem item = new LocalItem();
                JSONObject json = jsonArray.getJSONObject(i);
                item.setCode(json.getInt("code"));
                item.setName(json.getString("name"));
                list.add(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }
}
