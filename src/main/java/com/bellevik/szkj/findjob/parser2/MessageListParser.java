/*
 * Parses a message list response into JobRecord objects, one per element of "data", read only when
 * the top-level "code" is 200. Each field is stored in the JobRecord setter named by its inline
 * comment.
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
 * 消息列表解析类
 */
public class MessageListParser {

    public List<JobRecord> parse(String json){
        List<JobRecord> list = new ArrayList<JobRecord>();
        JSONTokener jsonParser = new JSONTokener(json);

        try {
            JSONObject jsonObject = new JSONObject(jsonParser);
            // A missing "code" key or any code other than 200 yields an empty list.
            int flag = jsonObject.getInt("code");
            if(flag == 200){
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for(int i=0;i<dataArray.length();i++){
                    jsonObject = dataArray.getJSONObject(i);
                    JobRecord record = new JobRecord();
                    // resume_id must be numeric; otherwise getInt throws and the loop stops at
                    // this element.
                    record.setCount(jsonObject.getInt("resume_id"));//简历id
                    record.setCode(jsonObject.getString("username"));//用户名
                    record.setRemark(jsonObject.getString("resumename"));//简历名称
                    record.setStatus(jsonObject.getString("message"));//消息
                    record.setLevel(jsonObject.getString("updatetime"));//更新时间
                    record.setType(jsonObject.getString("url"));//相关地址
                    list.add(record);
                }
            }
        } catch (JSONException e) {
            // Messages parsed before the failure remain in the returned list.
            e.printStackTrace();
        }
        return list;
    }
}
