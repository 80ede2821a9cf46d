/*
 * Reads a list of education records from an envelope, parsing the "data" array only when "code" is
 * 200; any other code returns an empty list with no error. Each entry must supply id, start and
 * end dates, school, certificate and professional. The first entry missing one of these stops
 * parsing, and the earlier records are kept.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.EducationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EducationListParser {
    public List<EducationItem> parseEducations(String result){
        List<EducationItem> list = new ArrayList<EducationItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {
            JSONObject root = new JSONObject(jsonParser);
            int code = root.getInt("code");
            // A body such as {"code":404} never touches "data", so a missing array is tolerated
            // for non-200 responses.
            if(code == 200){
                JSONArray jsonArray = root.getJSONArray("data");
                for(int i =0;i<jsonArray.length();i++){
                    EducationItem item = new EducationItem();
                    JSONObject json = jsonArray.getJSONObject(i);
                    item.setId(json.getInt("id"));
                    item.setStartDate(json.getString("startdate"));
                    item.setEndDate(json.getString("enddate"));
                    item.setSchool(json.getString("school"));
                    item.setCertificate(json.getString("certificate"));
                    item.setProfessional(json.getString("professional"));
                    list.add(item);
                }

            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }
}
