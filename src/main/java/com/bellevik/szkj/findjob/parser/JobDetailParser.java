/*
 * Parses a single job posting. When the envelope's "code" is 200, the fields of the "data" object,
 * including company name and id, salary, requirements, counts and "black", are copied into a
 * JobItem. On any other code the JobItem is returned untouched; on a JSON error it keeps the
 * fields set before the failing key.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.JobItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JobDetailParser {
    public JobItem parseJobDetail(String result){
        JobItem item = new JobItem();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {
            JSONObject root = new JSONObject(jsonParser);
            int code = root.getInt("code");
            if(code == 200){
                JSONObject json = root.getJSONObject("data");
                item.setCompanyName(json.getString("company_name"));
                // "companyid", "apply" and "black" must convert to int, while "count" is read as a
                // string.
                item.setCompanyId(json.getInt("companyid"));
                item.setName(json.getString("name"));
                item.setAddress(json.getString("address"));
                item.setSalary(json.getString("salary"));
                item.setProperty(json.getString("property"));
               item.setEducation(json.getString("education"));
                item.setApply(json.getInt("apply"));
                item.setPublishTime(json.getString("publishtime"));
                item.setExperience(json.getString("experience"));
                item.setWelfare(json.getString("welfare"));
                item.setCount(json.getString("count"));
                item.setIntroduction(json.getString("introduction"));
                item.setBlack(json.getInt("black"));

            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return item;
    }

}
