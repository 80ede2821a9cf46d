package com.bellevik.szkj.findjob.seacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.account.Session;

import java.time.Duration;

import org.json.JSONArray;
import org.robolectric.Robolectric;

/** Helpers shared by the search and picker tests: a company's positions, the main screen, list rows. */
public abstract class SearchTestBase extends AppTestBase {
    /** A fresh phone number under this helper's prefix (counted per JVM, like the stand-in's data). */
    protected static String phone() {
        synchronized (System.getProperties()) {
            int n = Integer.getInteger("i6a.phones", 0) + 1;
            System.setProperty("i6a.phones", String.valueOf(n));
            return String.format("1303%07d", n);
        }
    }

    /** Registers a company with this line of business; returns its id. */
    protected static String company(String name, String industry) throws Exception {
        String id = String.valueOf(newCompany(phone(), "pw1303", name));
        backend("api/com-company/updatecompanyinfo", "id", id, "industry", industry);
        return id;
    }

    /** Publishes a position as the employer screen does; returns its id. */
    protected static int publish(String companyId, String name, String city) throws Exception {
        backend("api/com-company/publish-position", "companyid", companyId, "name", name, "address", "示例路 1 号",
                "count", "3", "introduction", "要求", "welfare", "五险一金", "city", city, "education", "5",
                "salary", "4", "experience", "2", "property", "1");
        JSONArray mine = backend("api/com-company/get-publishposition/com_id/" + companyId).getJSONArray("data");
        return mine.getJSONObject(0).getInt("id");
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

    /** Starts the activity the given one last started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row the list shows at this position. */
    protected static View row(ListView list, int position) {
        ListAdapter a = list.getAdapter();
        return a.getView(position, null, list);
    }

    protected static void click(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /** A job type row: a group's nested list, one of its sub-groups, one of that one's types. */
    protected static View leaf(ExpandableListView groups, int group, int sub, int child) {
        ExpandableListView inner = (ExpandableListView) groups.getExpandableListAdapter().getChildView(group, 0, true, null, groups);
        return inner.getExpandableListAdapter().getChildView(sub, child, false, null, inner);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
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
