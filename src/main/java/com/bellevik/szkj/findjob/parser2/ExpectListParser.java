/*
 * Turns a job-intention list response into JobRecord objects, one per element of the "data" array,
 * read only when the top-level "code" is 200. Each field goes into the JobRecord setter that its
 * inline comment pairs it with, so the setter names do not describe the stored values.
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
 * 意向简历列表解析类
 */

public class ExpectListParser {

    public List<JobRecord> parse(String json){
        List<JobRecord> list = new ArrayList<JobRecord>();
        JSONTokener jsonParser = new JSONTokener(json);

        try {
            JSONObject jsonObject = new JSONObject(jsonParser);
            // Any code other than 200 yields an empty list; a missing "code" key throws and also
            // yields an empty list.
            int flag = jsonObject.getInt("code");
            if(flag == 200){
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for(int i=0;i<dataArray.length();i++){
                    // The variable is reused for each element, since the top-level object is no
                    // longer needed once the array is taken.
                    jsonObject = dataArray.getJSONObject(i);
                    JobRecord record = new JobRecord();
                    record.setRank(jsonObject.getInt("id"));//意向名称id
                    record.setCode(jsonObject.getString("name"));//意向名称
                    record.setName(jsonObject.getString("wantworktype"));//工作性质
                    record.setCity(jsonObject.getString("wantindustrytype"));//期望从事行业
                    record.setAddress(jsonObject.getString("wantsalary"));//期望薪水
                    record.setPhone(jsonObject.getString("education"));//教育程度
                    record.setEmail(jsonObject.getString("experience"));//工作经历
                    list.add(record);
                }
            }
        } catch (JSONException e) {
            // Records added before a failing element stay in the list, so the result may hold only
            // the entries before the error.
            e.printStackTrace();
        }
        return list;
    }
}
