/*
 * Reads one certificate or education record from a response envelope. The fields of the "data"
 * object are copied into an EducationItem only when the top-level "code" is 200. On any other
 * code, or on a JSON error, the returned item keeps its defaults, plus any fields that were set
 * before the failure.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.EducationItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CertificateParser {
    public EducationItem parseCertificate(String result){
        EducationItem item = new EducationItem();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {
            JSONObject root = new JSONObject(jsonParser);
            int code = root.getInt("code");
            // A body such as {"code":500} never reads "data", so no exception is raised and the
            // item comes back empty.
            if(code == 200){
                JSONObject json = root.getJSONObject("data");
                item.setId(json.getInt("id"));
                item.setStartDate(json.getString("startdate"));
                item.setEndDate(json.getString("enddate"));
                item.setCertificate(json.getString("certificate"));
                item.setSchool(json.getString("school"));
                item.setProfessional(json.getString("professional"));
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return item;
    }
}
