package com.bellevik.szkj.findjob.seacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.account.Session;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Helpers shared by the search and picker tests: companies, a logged-in job seeker, the main screen, drags. */
public abstract class SearchTestBase extends AppTestBase {
    /** A fresh phone number under this helper's prefix (counted per JVM, like the stand-in's data). */
    protected static String phone() {
        synchronized (System.getProperties()) {
            int n = Integer.getInteger("search.phones", 0) + 1;
            System.setProperty("search.phones", String.valueOf(n));
            return String.format("1303%07d", n);
        }
    }

    /** Registers a company with this line of business; returns its id. */
    protected static String company(String name, String industry) throws Exception {
        String id = String.valueOf(newCompany(phone(), "pw1303", name));
        backend("api/com-company/updatecompanyinfo", "id", id, "industry", industry);
        return id;
    }

    /** A new job seeker, logged in on this device (as LoadAppActivity stores it); returns the id. */
    protected static String login(Activity any) throws Exception {
        String id = String.valueOf(newUser(phone(), "pw1303"));
        new Session(any).saveUserPref("userId", id);
        return id;
    }

    protected static MainActivity mainScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A finger drag over the view, in its own coordinates; then time runs on until it settles. */
    protected static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
