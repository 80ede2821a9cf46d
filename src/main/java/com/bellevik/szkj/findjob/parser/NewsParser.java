package com.bellevik.szkj.findjob.parser;

import java.util.ArrayList;
import java.util.List;

import com.bellevik.szkj.findjob.model.ArticleItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NewsParser {
    /**
     * There is no "code" check here: the "data" array is read whatever the code is. A parse
     * failure, or a failed request (null), returns the items collected so far.
     */
    public List<ArticleItem> parseNews(String jsonStr){
        List<ArticleItem> news = new ArrayList<ArticleItem>();
        JSONTokener jsonTokener = new JSONTokener(jsonStr);
        try {
            JSONObject jb = new JSONObject(jsonTokener);
            JSONArray jsonArray = jb.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                ArticleItem  newsItem = new ArticleItem();
                newsItem.setId(jsonObj.getInt("id"));
                newsItem.setTitle(jsonObj.getString("title"));
                newsItem.setImage(jsonObj.getString("image"));
                // category is read as an int; every field except id and category is read as a
                // string.
                newsItem.setCategory(jsonObj.getInt("category"));
                newsItem.setBody(jsonObj.getString("body"));
                newsItem.setPublishTime(jsonObj.getString("publishtime"));
                newsItem.setUrl(jsonObj.getString("url"));
                news.add(newsItem);
            }
        } catch (Exception jsonEx) {
            jsonEx.printStackTrace();
        }
        return news;
    }
}
