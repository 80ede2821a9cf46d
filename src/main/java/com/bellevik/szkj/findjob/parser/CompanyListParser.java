/*
 * Reads the "data" array of a company list response into JobItem objects. The company id comes
 * from "com_id", and name, address and industry are copied as strings. No status code is checked,
 * so an error envelope without "data" throws before anything is added and yields an empty list.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.JobItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CompanyListParser {
    public List<JobItem> parseCompanies(String result){
        List<JobItem> list = new ArrayList<JobItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {

            JSONObject root = new JSONObject(jsonParser);
            JSONArray jsonArray = root.getJSONArray("data");
            for(int i =0;i<jsonArray.length();i++){
                JSONObject json = jsonArray.getJSONObject(i);
                JobItem item = new JobItem();
                item.setId(json.getInt("com_id"));
                item.setAddress(json.getString("address"));
                item.setIndustry(json.getString("industry"));
                item.setName(json.getString("name"));
                list.add(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }
}
