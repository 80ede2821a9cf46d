/*
 * Reads a user's job preferences from the "data" object of a response into ResumeBasicInfo: work
 * type, salary, place, post type, industry type and state, all as strings. No status code is
 * checked. A missing "data" or key is printed and leaves the remaining preferences unset.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.ResumeBasicInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JobWantedParser {
    public ResumeBasicInfo parseJobWanted(String result){
        ResumeBasicInfo wanted = new ResumeBasicInfo();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {

            JSONObject root = new JSONObject(jsonParser);
            JSONObject json = root.getJSONObject("data");
            wanted.setWantWorkType(json.getString("wantworktype"));
            wanted.setWantSalary(json.getString("wantsalary"));
            wanted.setWorkPlace(json.getString("workplace"));
            wanted.setWantPostType(json.getString("wantposttype"));
            wanted.setWantIndustryType(json.getString("wantindustrytype"));
           wanted.setState(json.getString("state"));

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return wanted;
    }

}
