package com.bellevik.szkj.findjob.resume;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.account.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
