/*
 * Seeds the data for the job detail tests and opens the detail page. publish creates a company
 * with a filled-in profile and its positions. register adds a seeker with one resume, and login
 * then signs that seeker in through the login screen. open starts JobCompanyActivity with the job
 * id extra that the results list uses, and returns once the job has loaded.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.content.Intent;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Puts companies, positions, users and resumes in the stand-in, and opens the job detail as the lists do. */
public abstract class JobTestBase extends AppTestBase {

    /** A company with a profile and one position per name; returns the position ids in that order. */
    protected static int[] publish(String phone, String company, String... positions) throws Exception {
        String cid = String.valueOf(newCompany(phone, "pw1234", company));
        // The profile values are fixed because JobDetailTest asserts how each one is displayed,
        // including the labels for property "2" and size "3".
        backend("api/com-company/updatecompanyinfo", "id", cid, "property", "2", "size", "3", "address", "深圳市南山区",
                "contactphone", "0755-8888", "website", "www.logistics.example", "introduction", "做物流软件");
        int[] ids = new int[positions.length];
        // Positions are published in argument order, so ids[i] belongs to positions[i].
        for (int i = 0; i < ids.length; i++) ids[i] = publishPosition(cid, positions[i]);
        return ids;
    }

    /** Registers a job seeker named name and logs in on the login screen; returns the user id. */
    protected static int login(String phone, String name) throws Exception {
        int id = register(phone, name);
        login(phone);
        return id;
    }

    /** A job seeker with one resume, "Mine 简历", whose name is name; returns the user id. */
    protected static int register(String phone, String name) throws Exception {
        int id = newUser(phone, "pw1234");
        String rid = addResume(String.valueOf(id), "Mine 简历");
        // The name is stored on the resume, and the email is set to an empty string.
        backend("api/per-resume/create-user", "resume_id", rid, "p_name", name, "p_email", "");
        return id;
    }

    protected static void login(String phone) throws Exception {
        loginOnScreen(phone, "pw1234", false);
    }

    /**
     * Opens the job detail the way the results list does, and waits until the job has loaded: its
     * buttons act on the loaded job, and before that they show their layout's labels.
     */
    protected static JobCompanyActivity open(int jobId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobCompanyActivity.class)
                .putExtra("seachJobId", String.valueOf(jobId));
        JobCompanyActivity page = Robolectric.buildActivity(JobCompanyActivity.class, intent).setup().get();
        // Any non-empty title counts, so callers that expect different jobs can share this wait.
        waitUntil(() -> text(page, R.id.postTitleView).length() > 0);
        return page;
    }
}
