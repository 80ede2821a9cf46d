/*
 * Reads a job-detail response's "data" object into a ProfileDetail, storing the job fields in the
 * profile setters that the inline comments pair them with, such as salary in position and the job
 * count in level.
 */
package com.bellevik.szkj.findjob.parser2;

import com.bellevik.szkj.findjob.model.ProfileDetail;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 职位详情解析类
 */
public class JobDetailParser {

    public ProfileDetail parse(String json){
        ProfileDetail profile = new ProfileDetail();
        JSONTokener jsonParser = new JSONTokener(json);

        try {
            // No "code" check is made; a missing "data" object or any missing key throws, and the
            // profile keeps whatever was set before the failure.
            JSONObject jsonObject = new JSONObject(jsonParser);
            jsonObject = jsonObject.getJSONObject("data");
            profile.setMobile(jsonObject.getString("address"));
            profile.setNickname(jsonObject.getString("name"));
            profile.setCity(jsonObject.getString("education"));//学历
            profile.setDistrict(jsonObject.getString("experience"));//工作经验
            profile.setPosition(jsonObject.getString("salary"));//薪水
            profile.setGender(jsonObject.getString("property"));//类型
            profile.setIntro(jsonObject.getString("city"));//城市
            // getInt accepts a number or a numeric string; any other text throws and skips the
            // introduction and welfare fields.
            profile.setLevel(jsonObject.getInt("count"));//职位数量
            profile.setBirthday(jsonObject.getString("introduction"));//工作描述
            profile.setAvatar(jsonObject.getString("welfare"));//福利

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return profile;
    }
}
