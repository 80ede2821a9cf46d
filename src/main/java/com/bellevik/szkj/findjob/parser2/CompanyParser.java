/*
 * Reads the "data" object of a company-info response into a ProfileDetail, storing company fields
 * in that model's existing setters; for example, size goes to email, introduction to birthday, and
 * industry to remark.
 */
package com.bellevik.szkj.findjob.parser2;

import com.bellevik.szkj.findjob.model.ProfileDetail;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 企业信息解析类
 */
public class CompanyParser {

    public ProfileDetail parse(String json) {
        ProfileDetail profile = new ProfileDetail();
        JSONTokener jsonParser = new JSONTokener(json);

        try {
            // Malformed JSON or any missing key throws JSONException and stops the remaining
            // setters; the partly filled profile is still returned.
            JSONObject jsonObject = new JSONObject(jsonParser);
            // Unlike the list parsers, this does not check a "code" field before reading "data".
            jsonObject = jsonObject.getJSONObject("data");
            profile.setPhone(jsonObject.getString("address"));
            profile.setName(jsonObject.getString("name"));
            profile.setAddress(jsonObject.getString("contactphone"));//联系电话
            profile.setGender(jsonObject.getString("property"));
            profile.setEmail(jsonObject.getString("size"));
            profile.setBirthday(jsonObject.getString("introduction"));
            profile.setWebsite(jsonObject.getString("website"));
            profile.setRemark(jsonObject.getString("industry"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return profile;
    }
}
