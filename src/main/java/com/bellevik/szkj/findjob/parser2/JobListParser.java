/*
 * Parses a job list response into ProfileDetail objects, one per element of "data", read only when
 * the top-level "code" is 200. Job fields go into existing profile setters; for example, companyid
 * goes to page, publishtime to company and verify_state to summary.
 */
package com.bellevik.szkj.findjob.parser2;

import com.bellevik.szkj.findjob.model.ProfileDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 职位列表解析类
 */
public class JobListParser {

    public List<ProfileDetail> parse(String json){
        List<ProfileDetail> list = new ArrayList<ProfileDetail>();
        JSONTokener jsonParser = new JSONTokener(json);

        try {
            JSONObject jsonObject = new JSONObject(jsonParser);
            int flag = jsonObject.getInt("code");
            // A non-200 code returns an empty list rather than throwing.
            if(flag == 200){
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for(int i=0;i<dataArray.length();i++){
                    jsonObject = dataArray.getJSONObject(i);
                    ProfileDetail profile = new ProfileDetail();
                    // id and companyid are read with getInt, so a non-numeric value throws and
                    // ends parsing at that element.
                    profile.setId(jsonObject.getInt("id"));
                    profile.setPage(jsonObject.getInt("companyid"));
                    profile.setMobile(jsonObject.getString("address"));
                    profile.setNickname(jsonObject.getString("name"));
                    profile.setCompany(jsonObject.getString("publishtime"));
                    profile.setPosition(jsonObject.getString("salary"));
                    profile.setSummary(jsonObject.getString("verify_state"));
                    list.add(profile);
                }
            }
        } catch (JSONException e) {
            // Entries parsed before the error stay in the returned list.
            e.printStackTrace();
        }
        return list;
    }
}
