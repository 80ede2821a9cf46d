package com.bellevik.szkj.findjob.resume;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.account.Session;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the resume tests: the logged-in user, screens started from intents, list rows. */
abstract class ResumeTestBase extends AppTestBase {

    static Session session() {
        return new Session(RuntimeEnvironment.getApplication());
    }

    /** Stores the user id the way the login screen does. */
    static void login(int userId) {
        session().saveUserPref("userId", String.valueOf(userId));
    }

    /** A new resume of the user, made the current one the way the resume list does. */
    static String newResume(int userId) throws Exception {
        String rid = String.valueOf(backend("api/per-resume/create-resume/resume_id/0/user_id/" + userId)
                .getJSONObject("data").getInt("resume_id"));
        session().saveUserPref("resumeId", rid);
        return rid;
    }

    /** Fills a section of the resume through the stand-in, e.g. put("create-user", rid, "p_name", "周明"). */
    static JSONObject put(String endpoint, String rid, String... kv) throws Exception {
        String[] form = new String[kv.length + 4];
        System.arraycopy(kv, 0, form, 4, kv.length);
        form[0] = "resume_id"; form[1] = rid; form[2] = "status"; form[3] = "1";
        return backend("api/per-resume/" + endpoint, form);
    }

    /** Starts (create, start, resume) the activity the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The next screen the activity started, started in turn. */
    static <T extends Activity> T next(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Taps a row of a picker list; the picker closes. Returns the screen it opened, if any. */
    static Activity pick(Activity picker, int list, int position) throws Exception {
        ListView rows = (ListView) picker.findViewById(list);
        rows.performItemClick(row(rows, position), position, position);
        assertTrue(picker.isFinishing());
        Intent next = shadowOf(picker).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the latest alert dialog (its click is delivered through the looper). */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The texts of several views, joined by "|". */
    static String texts(Object root, int... ids) {
        String[] t = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
            t[i] = root instanceof View ? text((View) root, ids[i]) : text((Activity) root, ids[i]);
        return String.join("|", t);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
