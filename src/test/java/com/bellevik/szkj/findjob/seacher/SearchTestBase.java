package com.bellevik.szkj.findjob.seacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.account.Session;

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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
