package com.bellevik.szkj.findjob.parser;

import java.util.ArrayList;
import java.util.List;

import com.bellevik.szkj.findjob.model.ArticleItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AnnouncementParser {
    /**
     * Reuses ArticleItem. The "name" key fills name, which is also the title, and category is left
     * unset.
     * Returns an empty list unless "code" is 200, and returns earlier items if a later one fails.
     */
    public List<ArticleItem> parseAnnouncements(String jsonStr){
        List<ArticleItem> announcements = new ArrayList<ArticleItem>();
        JSONTokener jsonTokener = new JSONTokener(jsonStr);
        try {
            JSONObject jb = new JSONObject(jsonTokener);
            int code = jb.getInt("code");
            if (code == 200){
                JSONArray jsonArray = jb.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ArticleItem newsItem = new ArticleItem();
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    newsItem.setId(jsonObj.getInt("id"));
                    newsItem.setName(jsonObj.getString("name"));
                    newsItem.setBody(jsonObj.getString("body"));
                    // The publish time comes from the "updatetime" key.
                    newsItem.setPublishTime(jsonObj.getString("updatetime"));
                    newsItem.setImage(jsonObj.getString("image"));
                    newsItem.setUrl(jsonObj.getString("url"));
                    announcements.add(newsItem);
                }
            }
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        return announcements;
    }
}
