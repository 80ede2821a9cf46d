/*
 * Builds a JobGroup tree from a top-level JSON array. parseCategories hands each array element to
 * parseCategory, which copies code, name and en_name and then recurses into "sublist" to any
 * depth. Each call catches its own JSONException, so a bad node comes back partly filled while its
 * parent and siblings keep being parsed.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.JobGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CategoryParser {
    public JobGroup parseCategory(JSONObject json) {
        JobGroup category = new JobGroup();
        try {
            category.setCode(json.getString("code"));
            category.setName(json.getString("name"));
            category.setEnName(json.getString("en_name"));
            List<JobGroup> childs=new ArrayList<JobGroup>();
            // isNull is true both for an absent key and for JSON null, so a leaf node gets an
            // empty child list instead of throwing.
            if (!json.isNull("sublist")) {
                JSONArray array=json.getJSONArray("sublist");
                for (int j=0; j<array.length(); j++) {
                    childs.add(parseCategory(array.getJSONObject(j)));
                }
            }
            // If an earlier field fails, this line is never reached and the node's sublist stays
            // unset.
            category.setSublist(childs);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return category;
    }

    public List<JobGroup> parseCategories(String result){
        List<JobGroup> list = new ArrayList<JobGroup>();
        JSONTokener jsonParser = new JSONTokener(result);
        try {

            JSONArray jsonArray = new JSONArray(jsonParser);
            for (int i=0; i<jsonArray.length(); i++) {
                list.add(parseCategory(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }
}
