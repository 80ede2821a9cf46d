/*
 * Turns a JSON response whose "data" array holds banner entries into a list of SupportItem
 * objects, one per entry, copying id, image, title and url. Any JSONException is printed and
 * swallowed, and the list built so far is returned, which may be empty or cut short.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.SupportItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BannerListParser {
    public List<SupportItem> parseBanners(String result){
        List<SupportItem> list = new ArrayList<SupportItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {
            JSONObject root = new JSONObject(jsonParser);
            JSONArray jsonArray = root.getJSONArray("data");
            // An item is added only after all four fields are set, so if entry 3 of 5 lacks "url",
            // entries 0 to 2 are returned and entry 3 is dropped.
            for(int i =0;i<jsonArray.length();i++){
                SupportItem item = new SupportItem();
                JSONObject json = jsonArray.getJSONObject(i);
                item.setId(json.getInt("id"));
                item.setImage(json.getString("image"));
                item.setTitle(json.getString("title"));
                item.setUrl(json.getString("url"));
                list.add(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }
}
