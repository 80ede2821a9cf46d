/*
 * Shared helpers for the resume tests sit on top of AppTestBase, which provides login, backend
 * calls, screen navigation, polling and view-text reading. newResume and put set up server state:
 * put adds the resume id and a status of 1 to every section write. pick, press and texts drive and
 * read the UI in ways the test classes repeat. All helpers are static and keep no state beyond the
 * session prefs.
 */
package com.bellevik.szkj.findjob.resume;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bellevik.szkj.AppTestBase;

import org.json.JSONObject;

/** Helpers shared by the resume tests: the current resume, picker lists, dialogs, the texts of several views. */
abstract class ResumeTestBase extends AppTestBase {

    /** A new resume of the user, made the current one the way the resume list does. */
    static String newResume(int userId) throws Exception {
        String rid = createResume(String.valueOf(userId));
        // Screens read the current resume from this pref, so it must be set before they are built.
        session().saveUserPref("resumeId", rid);
        return rid;
    }

    /** Fills a section of the resume through the stand-in, e.g. put("create-user", rid, "p_name", "周明"). */
    static JSONObject put(String endpoint, String rid, String... kv) throws Exception {
        // The form gets four leading slots for resume_id and status, then the caller's pairs:
        // put("create-education", "7", "p_school", "X") sends resume_id=7, status=1, p_school=X.
        String[] form = new String[kv.length + 4];
        System.arraycopy(kv, 0, form, 4, kv.length);
        form[0] = "resume_id"; form[1] = rid; form[2] = "status"; form[3] = "1";
        return backend("api/per-resume/" + endpoint, form);
    }

    /** Taps a row of a picker list; the picker closes. Returns the screen it opened, if any. */
    static Activity pick(Activity picker, int list, int position) throws Exception {
        click((ListView) picker.findViewById(list), position);
        // Every picker row closes its screen, even when it starts the next level.
        assertTrue(picker.isFinishing());
        Intent next = shadowOf(picker).getNextStartedActivity();
        // A null return ends a chain of picks; otherwise the next level's screen is opened and
        // returned.
        return next == null ? null : open(next);
    }

    /** Presses a button of the latest alert dialog (its click is delivered through the looper). */
    static void press(int button) {
        dialog().getButton(button).performClick();
        // The looper is run so the dialog's click handler has taken effect before the caller
        // checks.
        idle();
    }

    /** The texts of several views, joined by "|". */
    static String texts(Object root, int... ids) {
        String[] t = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
            t[i] = root instanceof View ? text((View) root, ids[i]) : text((Activity) root, ids[i]);
        return String.join("|", t);
    }
}
