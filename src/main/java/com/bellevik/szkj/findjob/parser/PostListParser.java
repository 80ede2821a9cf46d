/*
 * Lists collected postings. When "code" is 200, each "data" entry becomes a CollectItem with
 * position, education, company, workplace, publish time and salary. Non-200 codes give an empty
 * list, and a failure partway through the array keeps the entries already added.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.CollectItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PostListParser {
    public List<CollectItem> parsePosts(String result){
        List<CollectItem> list = new ArrayList<CollectItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {

            JSONObject root = new JSONObject(jsonParser);
            int code = root.getInt("code");
            if(code == 200){
                JSONArray jsonArray = root.getJSONArray("data");
                for(int i =0;i<jsonArray.length();i++){
                    CollectItem item = new CollectItem();
                    JSONObject json = jsonArray.getJSONObject(i);
                    // Both the item id and the post id come from "post_id", so code that keys
                    // items by either one sees the same value, for example 57 for both.
                    item.setId(json.getInt("post_id"));
                    item.setPostId(json.getInt("post_id"));
                    item.setPositionName(json.getString("position_name"));
                    item.setEducation(json.getString("education"));
                    item.setCompanyName(json.getString("company_name"));
                    item.setWorkPlace(json.getString("workplace"));
                    item.setPublishTime(json.getString("publishtime"));
                    item.setSalary(json.getString("salary"));
                    // Collect is set to 1 for every entry regardless of the response, because no
                    // collect key is read from the payload here.
                    item.setCollect(1);
                    list.add(item);
                }

            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }
}
