/*
 * Parses one work-experience record from the "data" object of a response into WorkExperience: an
 * integer id, then company, dates, industry type, position type, position, salary and description
 * as strings. No status code is checked, so an envelope without "data" returns a WorkExperience
 * with none of these fields set.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.WorkExperience;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WorkExperienceParser {
    public WorkExperience parseWorkExperience(String result){
        WorkExperience item = new WorkExperience();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {

            JSONObject root = new JSONObject(jsonParser);
            JSONObject json = root.getJSONObject("data");
            // The id is read first, so if it does not convert to int, every later field stays
            // unset.
            item.setId(json.getInt("id"));
            item.setCompanyName(json.getString("companyname"));
            item.setWorkStartDate(json.getString("workstartdate"));
            item.setWorkEndDate(json.getString("workenddate"));
            item.setComIndustryType(json.getString("comindustrytype"));
            item.setPositionType(json.getString("positiontype"));
            item.setPosition(json.getString("position"));
            item.setSalary(json.getString("salary"));
            item.setDescription(json.getString("description"));


        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return item;
    }

}
