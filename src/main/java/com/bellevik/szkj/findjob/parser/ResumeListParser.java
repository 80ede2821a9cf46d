/*
 * Reads the user's resumes from an envelope gated by status. When "code" is 200, each "data" entry
 * becomes a ResumeItem with id, name, update time and two integer state values. Any other code
 * yields an empty list. On a JSON error the resumes parsed before the bad entry are kept, since
 * each item is added only after all five fields are read.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.ResumeItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ResumeListParser {
    public List<ResumeItem> parseResumes(String result){
        List<ResumeItem> list = new ArrayList<ResumeItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {

            JSONObject root = new JSONObject(jsonParser);
            int code = root.getInt("code");
            if(code == 200){
                JSONArray jsonArray = root.getJSONArray("data");
                for(int i =0;i<jsonArray.length();i++){
                    ResumeItem item = new ResumeItem();
                    JSONObject json = jsonArray.getJSONObject(i);
                    // "id" must convert to int, otherwise this entry and all later ones are
                    // skipped.
                    item.setId(json.getInt("id"));
                    item.setResumeName(json.getString("resumename"));
                    item.setUpdateTime(json.getString("updatetime"));
                    // "resumestate" and "status" must both be numeric, and the two are stored
                    // separately.
                    item.setResumeState(json.getInt("resumestate"));
                    item.setStatus(json.getInt("status"));
                    list.add(item);
                }
            }





        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }
}
