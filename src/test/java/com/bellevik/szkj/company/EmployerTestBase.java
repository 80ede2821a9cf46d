package com.bellevik.szkj.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.account.Session;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers for the employer screens: a logged-in company, job seekers with resumes, and picking. */
abstract class EmployerTestBase extends AppTestBase {

    /** Registers a company and logs it in the way LoginFetchThread does; returns its id. */
    static String loginCompany(String phone, String name) throws Exception {
        String id = String.valueOf(newCompany(phone, "pw1307", name));
        new Session(RuntimeEnvironment.getApplication()).saveUserPref("companyId", id);
        return id;
    }

    /** A job seeker with one open resume; returns {user id, resume id}. */
    static String[] seeker(String phone, String resume, String name, String workStart, String workType,
            String industry) throws Exception {
        String uid = String.valueOf(newUser(phone, "pw1307"));
        String rid = backend("api/per-resume/create-resume", "user_id", uid, "resume_id", "0")
                .getJSONObject("data").getString("resume_id");
        backend("api/per-resume/create-resumename", "resume_id", rid, "p_title", resume);
        backend("api/per-resume/create-user", "resume_id", rid, "p_name", name, "p_sex", "男", "p_birth", "1990-05",
                "p_work_time", workStart, "p_live_city", "110000,110100,null");
        backend("api/per-resume/create-jobintent", "resume_id", rid, "p_wantworktype", workType, "p_wantsalary", "4",
                "p_wantindustrytype", industry);
        backend("api/per-resume/change-resumestatus", "resume_id", rid, "p_resumestate", "1");
        return new String[]{uid, rid};
    }

    /** Publishes a position through the stand-in; returns its id (the company's newest). */
    static String position(String companyId, String name) throws Exception {
        backend("api/com-company/publish-position", "companyid", companyId, "name", name, "count", "2",
                "address", "I9 Lane 5", "introduction", "Welds", "welfare", "Meals", "city", "110000,110100,null",
                "education", "4", "salary", "3", "experience", "4", "property", "1");
        JSONArray list = backend("api/com-company/get-publishposition", "com_id", companyId).getJSONArray("data");
        return list.getJSONObject(0).getString("id");
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        Intent intent = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) intent = i;
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps a picker button, then the given row in each picker screen in turn, and returns to the screen. */
    static void pick(ActivityController<?> screen, int button, int... rows) throws Exception {
        screen.get().findViewById(button).performClick();
        Activity from = screen.get();
        for (int row : rows) {
            from = next(from).get();
            ListView list = list(from.getWindow().getDecorView());
            list.performItemClick(null, row, row);
        }
        screen.pause().resume();
    }

    static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The text a list row shows in the given view. */
    static String row(ListView list, int position, int textId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
