/*
 * Shared setup for the employer tests. loginCompany registers a company and stores its id as the
 * companyId pref, which the employer screens read. seeker builds a job seeker's resume in order:
 * create it, add personal info, add the job intention, then set the resume state. pick and list
 * step through the picker screens that a button starts, tapping one row in each.
 */
package com.bellevik.szkj.company;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellevik.szkj.AppTestBase;

import org.robolectric.android.controller.ActivityController;

/** Helpers for the employer screens: a logged-in company, job seekers with resumes, and picking. */
abstract class EmployerTestBase extends AppTestBase {

    /** Registers a company and logs it in the way LoginFetchThread does; returns its id. */
    static String loginCompany(String phone, String name) throws Exception {
        String id = String.valueOf(newCompany(phone, "pw1307", name));
        session().saveUserPref("companyId", id);
        return id;
    }

    /** A job seeker with one open resume; returns {user id, resume id}. */
    static String[] seeker(String phone, String resume, String name, String workStart, String workType,
            String industry) throws Exception {
        // Every seeker shares one password; the tests identify seekers only by phone number.
        String uid = String.valueOf(newUser(phone, "pw1307"));
        String rid = addResume(uid, resume);
        // Birth, sex and live city are fixed, because the inbox tests assert their displayed
        // texts.
        backend("api/per-resume/create-user", "resume_id", rid, "p_name", name, "p_sex", "男", "p_birth", "1990-05",
                "p_work_time", workStart, "p_live_city", "110000,110100,null");
        backend("api/per-resume/create-jobintent", "resume_id", rid, "p_wantworktype", workType, "p_wantsalary", "4",
                "p_wantindustrytype", industry);
        // The resume state is set last, after the resume's content exists.
        backend("api/per-resume/change-resumestatus", "resume_id", rid, "p_resumestate", "1");
        return new String[]{uid, rid};
    }

    /** Taps a picker button, then the given row in each picker screen in turn, and returns to the screen. */
    static void pick(ActivityController<?> screen, int button, int... rows) throws Exception {
        screen.get().findViewById(button).performClick();
        Activity from = screen.get();
        for (int row : rows) {
            // Each tap starts the next picker level, so from moves on to the newest screen before
            // its list is searched.
            from = next(from);
            // The list is found by walking the view tree rather than by id, so any picker screen
            // works with this helper.
            ListView list = list(from.getWindow().getDecorView());
            list.performItemClick(null, row, row);
        }
        // Pausing and resuming makes the screen reread what the pickers stored, which updates its
        // labels.
        screen.pause().resume();
    }

    /**
     * A depth-first search that returns the first ListView in the tree, or null when there is
     * none. The loop's instanceof check ends the search at once for leaf views.
     */
    static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
