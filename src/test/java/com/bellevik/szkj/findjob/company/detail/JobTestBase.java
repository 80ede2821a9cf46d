package com.bellevik.szkj.findjob.company.detail;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.main.LoadAppActivity;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Puts companies, positions, users and resumes in the stand-in, and opens the job detail as the lists do. */
public abstract class JobTestBase extends AppTestBase {

    /** A company with a profile and one position per name; returns the position ids in that order. */
    protected static int[] publish(String phone, String company, String... positions) throws Exception {
        String cid = String.valueOf(newCompany(phone, "pw1234", company));
        backend("api/com-company/updatecompanyinfo", "id", cid, "property", "2", "size", "3", "address", "深圳市南山区",
                "contactphone", "0755-8888", "website", "www.i6b.example", "introduction", "做物流软件");
        for (String name : positions) {
            backend("api/com-company/publish-position", "companyid", cid, "name", name, "address", "科技园一栋",
                    "count", "3", "introduction", "会 Java", "welfare", "五险一金", "city", "110000,110100,110105",
                    "education", "5", "salary", "4", "experience", "4", "property", "1");
        }
        JSONArray list = backend("api/com-company/get-publishposition", "com_id", cid).getJSONArray("data");
        int[] ids = new int[list.length()];
        for (int i = 0; i < ids.length; i++) ids[ids.length - 1 - i] = list.getJSONObject(i).getInt("id");
        return ids;
    }

    /** Registers a job seeker named name and logs in on the login screen; returns the user id. */
    protected static int login(String phone, String name) throws Exception {
        int id = register(phone, name);
        login(phone);
        return id;
    }

    /** A job seeker with one resume, "I6B 简历", whose name is name; returns the user id. */
    protected static int register(String phone, String name) throws Exception {
        int id = newUser(phone, "pw1234");
        String rid = addResume(id, "I6B 简历");
        backend("api/per-resume/create-user", "resume_id", rid, "p_name", name, "p_email", "");
        return id;
    }

    protected static void login(String phone) throws Exception {
        LoadAppActivity login = Robolectric.setupActivity(LoadAppActivity.class);
        ((EditText) login.findViewById(R.id.id_edit_load_tel)).setText(phone);
        ((EditText) login.findViewById(R.id.id_edit_load_password)).setText("pw1234");
        login.findViewById(R.id.id_edit_load).performClick();
        waitUntil(login::isFinishing);
    }

    protected static String addResume(int userId, String title) throws Exception {
        String rid = backend("api/per-resume/create-resume", "resume_id", "0", "user_id", String.valueOf(userId))
                .getJSONObject("data").getString("resume_id");
        backend("api/per-resume/create-resumename", "resume_id", rid, "p_title", title);
        return rid;
    }

    /** Opens the job detail the way the results list does. */
    protected static JobCompanyActivity open(int jobId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobCompanyActivity.class)
                .putExtra("seachJobId", String.valueOf(jobId));
        return Robolectric.buildActivity(JobCompanyActivity.class, intent).setup().get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
