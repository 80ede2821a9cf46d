/*
 * Turns the "data" array of a company-notice response into CategoryItem objects, each carrying id,
 * company id, company name, message, update time and url. The status code is not consulted. A
 * missing "data" array or a malformed entry is printed and ends parsing, and the notices read up
 * to that point are returned.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CompanyNoticeListParser {
    public List<CategoryItem> parseCompanyNotices(String result){
        List<CategoryItem> list = new ArrayList<CategoryItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {

            JSONObject root = new JSONObject(jsonParser);
            JSONArray jsonArray = root.getJSONArray("data");
            for(int i =0;i<jsonArray.length();i++){
                CategoryItem item = new CategoryItem();
                JSONObject json = jsonArray.getJSONObject(i);
                // "id" and "com_id" are two distinct keys stored in separate fields, and both must
                // convert to int.
                item.setId(json.getInt("id"));
                item.setComId(json.getInt("com_id"));
                item.setCompanyName(json.getString("companyname"));
                item.setMessage(json.getString("message"));
                item.setUpdateTime(json.getString("updatetime"));
                item.setUrl(json.getString("url"));
                list.add(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }

}
