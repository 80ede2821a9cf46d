/*
 * Converts job-search responses into JobItem lists in two variants that share the same per-entry
 * mapping. parseJobs reads only the "data" array, gated by status, while parseJobsWithCount first
 * pushes the top-level "count" to the calling search screen. Both return an empty list for non-200
 * codes and stop at the first malformed entry, keeping earlier ones. The count is delivered before
 * "code" is checked, so the screen receives it even when the code is not 200.
 */
package com.bellevik.szkj.findjob.parser;

import android.content.Context;

import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.seacher.SeachResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JobListParser {
    public List<JobItem> parseJobs(String result){
        List<JobItem> list = new ArrayList<JobItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {
            JSONObject root = new JSONObject(jsonParser);
            int code = root.getInt("code");
            // The nine keys read here match those in parseJobsWithCount, so a change to the
            // posting format needs both loops updated.
            if(code == 200){
                JSONArray jsonArray = root.getJSONArray("data");
                for(int i =0;i<jsonArray.length();i++){
                    JobItem item = new JobItem();
                    JSONObject json = jsonArray.getJSONObject(i);
                    item.setId(json.getInt("id"));
                    item.setEducation(json.getString("education"));
                    item.setPublishTime(json.getString("publishtime"));
                    item.setAddress(json.getString("address"));
                    item.setPositionName(json.getString("position_name"));
                    item.setCompanyName(json.getString("company_name"));
                    item.setSalary(json.getString("salary"));
                    item.setApply(json.getInt("apply"));
                    item.setCollect(json.getInt("collect"));
                    list.add(item);
                }
            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }


    /**
     * A null context skips the count and only parses the list. A non-null context must be a
     * SeachResultActivity; anything else throws ClassCastException, which is not caught here and
     * propagates to the caller.
     */
    public List<JobItem> parseJobsWithCount(String result,Context context){
        List<JobItem> list = new ArrayList<JobItem>();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {
            JSONObject root = new JSONObject(jsonParser);
            // If "count" is missing, getInt throws before "code" is read, so the call returns an
            // empty list even when "data" holds jobs.
            if(context!=null){
              ((SeachResultActivity)context).setTotalCount(root.getInt("count"));

            }
            int code = root.getInt("code");
            if(code == 200){
                JSONArray jsonArray = root.getJSONArray("data");
                for(int i =0;i<jsonArray.length();i++){
                    JobItem item = new JobItem();
                    JSONObject json = jsonArray.getJSONObject(i);
                    item.setId(json.getInt("id"));
                    item.setEducation(json.getString("education"));
                    item.setPublishTime(json.getString("publishtime"));
                    item.setAddress(json.getString("address"));
                    item.setPositionName(json.getString("position_name"));
                    item.setCompanyName(json.getString("company_name"));
                    item.setSalary(json.getString("salary"));
                    item.setApply(json.getInt("apply"));
                    item.setCollect(json.getInt("collect"));
                    list.add(item);
                }
            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }

}
