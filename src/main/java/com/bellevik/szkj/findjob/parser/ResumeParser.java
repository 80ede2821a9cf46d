/*
 * Builds one ResumeItem from a JSON response text by reading the data object's scalar fields and
 * its two optional arrays, experience and education, into lists of WorkExperience and
 * EducationItem. No code field is checked. All reading happens in a fixed order inside one try
 * block, so a JSONException stops it at that point, prints the stack trace and still returns the
 * partly filled resume. Fields after the failure point keep ResumeItem's defaults.
 */
package com.bellevik.szkj.findjob.parser;

import java.util.ArrayList;
import java.util.List;

import com.bellevik.szkj.findjob.model.EducationItem;
import com.bellevik.szkj.findjob.model.ResumeItem;
import com.bellevik.szkj.findjob.model.WorkExperience;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ResumeParser{
    public ResumeItem parseResume(String jsonStr) {
        ResumeItem  resume = new ResumeItem();
        JSONTokener jsonTokener = new JSONTokener(jsonStr);
        try {
            JSONObject jb = new JSONObject(jsonTokener);
            JSONObject dataJb = jb.getJSONObject("data");
            resume.setName(dataJb.getString("name"));
            resume.setHead(dataJb.getString("head"));
            resume.setSex(dataJb.getString("sex"));
            resume.setBirth(dataJb.getString("birth"));
            List<WorkExperience>workExperiences = new ArrayList<WorkExperience>();
            // isNull is true both for a missing key and for a JSON null, so either case gives an
            // empty experience list instead of an exception.
            if(!dataJb.isNull("experience")){
                JSONArray jsonArray = dataJb.getJSONArray("experience");
                for (int i = 0; i < jsonArray.length(); i++) {
                    WorkExperience  workExperience = new WorkExperience();
                    JSONObject studyObject = jsonArray.getJSONObject(i);
                    // No "id" is read for these entries, unlike in WorkExperienceListParser.
                    workExperience.setStartDate(studyObject.getString("workstartdate"));
                    workExperience.setEndDate(studyObject.getString("workenddate"));
                    workExperience.setIndustryType(studyObject.getString("comindustrytype"));
                    workExperience.setCompanyName(studyObject.getString("companyname"));
                    workExperience.setPositionType(studyObject.getString("positiontype"));
                    workExperience.setSalary(studyObject.getString("salary"));
                    workExperience.setPosition(studyObject.getString("position"));
                    workExperience.setDescription(studyObject.getString("description"));
                    workExperiences.add(workExperience);
                }
            }

            // The list is attached only after the loop ends. If any experience entry fails,
            // neither setExperiences nor any setter below it is called.
            resume.setExperiences(workExperiences);
            resume.setMobile(dataJb.getString("mobile"));
            resume.setEmail(dataJb.getString("email"));
            // Example: if data has no nowlocation key, name, head, sex, birth, experiences, mobile
            // and email are set, and every later field, educations included, is not.
            resume.setNowLocation(dataJb.getString("nowlocation"));
            resume.setAccountLocation(dataJb.getString("accountlocation"));
            resume.setWantWorkType(dataJb.getString("wantworktype"));
            resume.setWantSalary(dataJb.getString("wantsalary"));
            resume.setWantIndustryType(dataJb.getString("wantindustrytype"));
            resume.setWantPostType(dataJb.getString("wantposttype"));
            resume.setState(dataJb.getString("state"));
            resume.setWorkplace(dataJb.getString("workplace"));
            resume.setSelfIntroduction(dataJb.getString("selfintroduction"));
            List<EducationItem>educations = new ArrayList<EducationItem>();
            // Same rule as for experience: a missing or null education key gives an empty list.
            if(!dataJb.isNull("education")){
                JSONArray edu = dataJb.getJSONArray("education");
                for (int i = 0; i < edu.length(); i++) {
                    JSONObject studyObject = edu.getJSONObject(i);
                    EducationItem educationItem = new EducationItem();
                    educationItem.setStartDate(studyObject.getString("startdate"));
                    educationItem.setEndDate(studyObject.getString("enddate"));
                    educationItem.setSchool(studyObject.getString("school"));
                    educationItem.setProfessional(studyObject.getString("professional"));
                    educationItem.setCertificate(studyObject.getString("certificate"));
                    educations.add(educationItem);
                }
            }

            // This is the last step, so a failure in any earlier field means educations are never
            // attached.
            resume.setEducations(educations);

        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        return resume;
    }
}
