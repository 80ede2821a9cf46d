/*
 * Converts the "data" array of a notice response into NewsItem objects holding id, body, creation
 * time and title, in array order. The envelope's status code is ignored, so an error response
 * without "data" returns an empty list. A malformed entry ends the loop, and the earlier notices
 * are kept.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NoticeListParser {
    public List<NewsItem> parseNotices(String result){
        List<NewsItem> list = new ArrayList<NewsItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {

            JSONObject root = new JSONObject(jsonParser);
            JSONArray jsonArray = root.getJSONArray("data");
            for(int i =0;i<jsonArray.length();i++){
                JSONObject json = jsonArray.getJSONObject(i);
                NewsItem item = new NewsItem();
                item.setId(json.getInt("id"));
                item.setBody(json.getString("body"));
                item.setCreateTime(json.getString("create_time"));
                item.setTitle(json.getString("title"));
                list.add(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }
}
