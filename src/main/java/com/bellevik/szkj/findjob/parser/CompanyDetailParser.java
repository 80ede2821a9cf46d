/*
 * Parses a company detail response. The "data" object fills a CompanyInfo, and its optional
 * "other_position" array becomes a list of JobItem postings attached to that company. Fields are
 * read in order, so a JSONException on one field leaves the later fields unset and skips the
 * positions entirely; the error is printed and the partly filled object is returned.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.CompanyInfo;
import com.bellevik.szkj.findjob.model.JobItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CompanyDetailParser {
    public CompanyInfo parseCompanyDetail(String result){
        CompanyInfo item = new CompanyInfo();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {

            JSONObject root = new JSONObject(jsonParser);
            JSONObject json = root.getJSONObject("data");
            item.setName(json.getString("name"));
            item.setProperty(json.getString("property"));
            item.setWebsite(json.getString("website"));
            item.setAddress(json.getString("address"));
            item.setIntroduction(json.getString("introduction"));
            item.setSize(json.getString("size"));
            item.setIndustry(json.getString("industry"));
            // Unlike the other fields, a missing "contactphone" does not throw: optString
            // substitutes a default, so a company without a phone still gets its positions parsed.
            item.setContact(json.optString("contactphone"));
            List<JobItem> jobList = new ArrayList<JobItem>();
            // A missing or null "other_position" leaves the other positions at the empty default
            // list.
            if(!json.isNull("other_position")){
                JSONArray jsonArray = json.getJSONArray("other_position");
                // The list is attached only after every entry is read, so if entry 2 of 4 fails,
                // none of the positions reach the CompanyInfo.
                for(int i =0;i<jsonArray.length();i++){
                    JobItem jobItem = new JobItem();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each posting needs all nine keys, and "id", "apply" and "collect" must
                    // convert to int.
                    jobItem.setId(jsonObject.getInt("id"));
                    jobItem.setEducation(jsonObject.getString("education"));
                    jobItem.setPublishTime(jsonObject.getString("publishtime"));
                    jobItem.setAddress(jsonObject.getString("address"));
                    jobItem.setPositionName(jsonObject.getString("position_name"));
                    jobItem.setCompanyName(jsonObject.getString("company_name"));
                    jobItem.setSalary(jsonObject.getString("salary"));
                    jobItem.setApply(jsonObject.getInt("apply"));
                    jobItem.setCollect(jsonObject.getInt("collect"));
                    jobList.add(jobItem);
                }
                item.setOtherPositions(jobList);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return item;
    }


}
