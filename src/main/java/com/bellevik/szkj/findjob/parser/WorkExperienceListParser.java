/*
 * Parses one server reply into WorkExperience beans, copying each element's lowercase keys
 * (companyname, workstartdate, comindustrytype and so on) into the matching setters. The whole
 * body goes through a single JSONTokener and JSONObject. Any JSONException is caught, including a
 * missing code, a data value that is not an array, or a missing key in an element, and the list
 * built so far is what returns.
 */
package com.bellevik.szkj.findjob.parser;

import java.util.ArrayList;
import java.util.List;

import com.bellevik.szkj.findjob.model.WorkExperience;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns a response shaped like {"code":..., "data":[...]} into WorkExperience entries, one per
 * element of "data".
 */
public class WorkExperienceListParser {
    /**
     * Never returns null and never throws JSONException. A code other than 200 gives an empty
     * list. A malformed entry stops the loop, and the entries parsed before it are kept.
     */
    public List<WorkExperience> parseWorkExperiences(String jsonStr) {
        List<WorkExperience>workExperiences = new ArrayList<WorkExperience>();
        JSONTokener jsonTokener = new JSONTokener(jsonStr);
        try {
            JSONObject jb = new JSONObject(jsonTokener);
            // getInt throws when code is absent or not numeric; the catch then leaves the list
            // empty.
            int code = jb.getInt("code");
            if (code == 200){
                JSONArray jsonArray = jb.getJSONArray("data");
                // Example: with three elements in data where the second has no salary key, the
                // result holds only the first, because the exception leaves the loop before the
                // third is read.
                for (int i = 0; i < jsonArray.length(); i++) {
                    WorkExperience  workExperience = new WorkExperience();
                    JSONObject studyObject = jsonArray.getJSONObject(i);
                    workExperience.setId(studyObject.getInt("id"));
                    workExperience.setCompanyName(studyObject.getString("companyname"));
                    workExperience.setStartDate(studyObject.getString("workstartdate"));
                    workExperience.setEndDate(studyObject.getString("workenddate"));
                    workExperience.setIndustryType(studyObject.getString("comindustrytype"));
                    workExperience.setPositionType(studyObject.getString("positiontype"));
                    workExperience.setPosition(studyObject.getString("position"));
                    workExperience.setSalary(studyObject.getString("salary"));
                    workExperience.setDescription(studyObject.getString("description"));
                    // The entry is added only after every key above was read, so an entry missing
                    // a key is dropped whole.
                    workExperiences.add(workExperience);
                }
            }
        } catch (JSONException jsonEx) {
            // The error is only printed, so a caller cannot tell a parse failure from a reply with
            // no entries.
            jsonEx.printStackTrace();
        }
        return workExperiences;
    }
}
