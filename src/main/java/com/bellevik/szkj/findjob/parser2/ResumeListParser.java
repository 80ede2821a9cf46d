/*
 * Parses a resume list response into JobRecord objects, one per element of "data", read only when
 * the top-level "code" is 200. Each field is stored in the JobRecord setter named by its inline
 * comment, so the setter names do not describe the stored values.
 */
package com.bellevik.szkj.findjob.parser2;

import com.bellevik.szkj.findjob.model.JobRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 简历列表解析类
 */

public class ResumeListParser {

    public List<JobRecord> parse(String json){
        List<JobRecord> list = new ArrayList<JobRecord>();
        JSONTokener jsonParser = new JSONTokener(json);

        try {
            JSONObject jsonObject = new JSONObject(jsonParser);
            int flag = jsonObject.getInt("code");
            if(flag == 200){
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for(int i=0;i<dataArray.length();i++){
                    jsonObject = dataArray.getJSONObject(i);
                    JobRecord record = new JobRecord();
                    // resume_id is read with getInt; a non-numeric value throws and ends the loop.
                    record.setCount(jsonObject.getInt("resume_id"));//简历id
                    record.setTitle(jsonObject.getString("realname"));//求职者姓名
                    record.setLink(jsonObject.getString("sex"));//性别
                    // The "head" value is stored as a string in summary.
                    record.setSummary(jsonObject.getString("head"));
                    record.setSource(jsonObject.getString("nowlocation"));//地区
                    record.setDate(jsonObject.getString("birth"));//出生日期
                    list.add(record);
                }
            }
        } catch (JSONException e) {
            // Any records parsed before the error are still returned.
            e.printStackTrace();
        }
        return list;
    }
}
