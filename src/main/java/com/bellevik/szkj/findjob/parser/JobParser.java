/*
 * Maps a JSON response text onto JobItem objects, one per entry of the data array, but only when
 * the top-level code is 200. Any other code gives an empty list. A JSONException, such as a
 * missing key or a data value that is not an array, is printed, and the jobs added before it are
 * returned.
 */
package com.bellevik.szkj.findjob.parser;

import java.util.ArrayList;
import java.util.List;

import com.bellevik.szkj.findjob.model.JobItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JobParser {
    public List<JobItem> parseJobs(String jsonStr){
        List<JobItem> jobs = new ArrayList<JobItem>();
        JSONTokener jsonTokener = new JSONTokener(jsonStr);
        try {
            JSONObject jb = new JSONObject(jsonTokener);
            int code = jb.getInt("code");
            if (code == 200){
                JSONArray jsonArray = jb.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);

                    JobItem jobItem = new JobItem();
                    // The id must be numeric. An entry is added only after all seven fields are
                    // read, so a failing entry is never added half-filled.
                    jobItem.setId(jsonObj.getInt("id"));
                    jobItem.setPositionName(jsonObj.getString("position_name"));
                    jobItem.setCompanyName(jsonObj.getString("company_name"));
                    jobItem.setWorkplace(jsonObj.getString("workplace"));
                    jobItem.setEducation(jsonObj.getString("education"));
                    jobItem.setSalary(jsonObj.getString("salary"));
                    jobItem.setPublishTime(jsonObj.getString("publishtime"));
                    jobs.add(jobItem);
                }
            }
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        return jobs;
    }
}
