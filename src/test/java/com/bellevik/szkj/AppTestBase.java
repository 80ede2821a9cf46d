/*
 * Base class for the Robolectric tests. Its static block starts the local Backend before any
 * subclass test runs. Its helpers drive that backend with HTTP form posts and drive activities
 * through Robolectric controllers and shadows. Setup helpers such as newUser, newCompany,
 * addResume and publishPosition build server state by chaining backend calls in the order the real
 * flows need: send the check number, then register with smsCode, then log in. Screen helpers open
 * activities from intents or from the one last started, read rows and texts, and idle the main
 * looper; waitUntil polls for results that worker threads post.
 */
package com.bellevik.szkj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.leftmenu.LeftMenuActivity;
import com.bellevik.szkj.findjob.main.LoadAppActivity;
import com.bellevik.szkj.stub.Backend;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared base of the tests. The backend stand-in runs once per JVM on a free loopback port; the
 * findjob.host and findjob.wxhost properties point the app at it before ApiUrls loads. The helpers
 * below are those that more than one area of the tests uses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        // A static initializer runs once per class load, and startOnce keeps repeated calls from
        // starting a second backend, so all subclasses share one.
        Backend.startOnce();
    }

    protected static String host() {
        // backend appends "/" and the path to this value, so it is expected without a trailing
        // slash.
        return System.getProperty("findjob.host");
    }

    /** The last check number the stand-in "sent" to this phone. */
    protected static String smsCode(String phone) {
        return Backend.lastSmsCode(phone);
    }

    /** Posts a form to the stand-in, e.g. backend("api/com-company/publish-position", "companyid", "3", ...). */
    protected static JSONObject backend(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        // kv is read as key, value pairs; the i + 1 < kv.length bound drops a trailing odd key.
        // Example: kv = {"a","1","b"} sends only a=1.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            // Keys and values are URL-encoded as UTF-8 so that Chinese values such as addresses
            // arrive intact; the first pair gets no leading &.
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(host() + "/" + path).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST once the body is
        // written.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a failing backend call
        // fails the test instead of returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Registers and logs in a job seeker; returns the user id. */
    protected static int newUser(String phone, String password) throws Exception {
        // The check number must be requested first so that smsCode has a value to pass to
        // register.
        backend("api/per-user/sendchecknumber", "mobile", phone);
        backend("api/per-user/register", "accountname", phone, "password", password, "repassword", password,
                "checknumber", smsCode(phone), "os", "1");
        // The user id is read from data.id of the login reply.
        return backend("api/per-user/login", "accountname", phone, "password", password, "role", "1")
                .getJSONObject("data").getInt("id");
    }

    /** Registers a company; returns the company id. */
    protected static int newCompany(String phone, String password, String name) throws Exception {
        backend("api/com-company/sendchecknumber", "mobilephone", phone);
        // The company id is the int data field of the register reply itself; the optional form
        // fields are sent as empty strings.
        return backend("api/com-company/register-forandroid", "mobilephone", phone, "password", password,
                "repassword", password, "checknum", smsCode(phone), "name", name, "address", "", "contactname", "",
                "tel", "", "licencecert", "").getInt("data");
    }

    /**
     * Idles the main looper until the condition holds (an exception counts as not yet), for about
     * 10 s at most; then fails with the last exception.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        Exception last = null;
        // 200 rounds with a 50 ms sleep give the 10 s ceiling. Each round first idles the main
        // looper so that messages posted by worker threads run before the check.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) return;
            } catch (Exception e) {
                // Only the latest exception is kept, as the cause of the final AssertionError.
                last = e;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met within 10 s", last);
    }

    protected static Session session() {
        // A new Session over the Robolectric application is made on each call.
        return new Session(RuntimeEnvironment.getApplication());
    }

    /** Stores the user id the way the login screen does. */
    protected static void login(int userId) {
        session().saveUserPref("userId", String.valueOf(userId));
    }

    /** Logs in on the login screen, as a company if asked; returns the screen once it closes. */
    protected static LoadAppActivity loginOnScreen(String phone, String password, boolean company) throws Exception {
        LoadAppActivity login = Robolectric.setupActivity(LoadAppActivity.class);
        type(login, R.id.id_edit_load_tel, phone);
        type(login, R.id.id_edit_load_password, password);
        // The company toggle is clicked before the submit button so the role choice is in place
        // when the submit click is handled.
        if (company) login.findViewById(R.id.id_load_company).performClick();
        login.findViewById(R.id.id_edit_load).performClick();
        // waitUntil idles the looper between checks, so a finish that arrives through a posted
        // message is seen.
        waitUntil(login::isFinishing);
        return login;
    }

    /** A new, empty resume of the user, made through the stand-in; returns its id. */
    protected static String createResume(String userId) throws Exception {
        // The resume is created with resume_id "0", and the new id is read as a string from
        // data.resume_id.
        return backend("api/per-resume/create-resume", "user_id", userId, "resume_id", "0")
                .getJSONObject("data").getString("resume_id");
    }

    /** A new resume of the user with this title; returns its id. */
    protected static String addResume(String userId, String title) throws Exception {
        String rid = createResume(userId);
        // The title is set in a second call, using the id that the first call returned.
        backend("api/per-resume/create-resumename", "resume_id", rid, "p_title", title);
        return rid;
    }

    /**
     * Publishes a position through the stand-in as the employer screen does, the given field/value pairs
     * replacing the defaults; returns its id (the company's newest).
     */
    protected static int publishPosition(String companyId, String name, String... fields) throws Exception {
        String[] form = {"companyid", companyId, "name", name, "address", "科技园一栋", "count", "3",
                "introduction", "会 Java", "welfare", "五险一金", "city", "110000,110100,110105", "education", "5",
                "salary", "4", "experience", "4", "property", "1"};
        // copyOf pads the array with nulls up to the combined length, and arraycopy fills that
        // tail with fields, so the overrides follow the defaults. Example: fields = {"salary","3"}
        // gives a form in which salary appears twice, "4" and then "3".
        String[] all = Arrays.copyOf(form, form.length + fields.length);
        System.arraycopy(fields, 0, all, form.length, fields.length); // the stand-in keeps a field's last value
        backend("api/com-company/publish-position", all);
        // Element 0 is taken, so this relies on get-publishposition listing the newest position
        // first.
        return backend("api/com-company/get-publishposition", "com_id", companyId).getJSONArray("data")
                .getJSONObject(0).getInt("id");
    }

    /** Builds and shows (create, start, resume) the activity the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        // The activity class is loaded by name from the intent's component, so the intent must be
        // explicit; an implicit intent has no component and fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one started next, as the system would. */
    protected static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following one.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The same, checked to be of this type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    /** Builds and shows the activity the given one started next, checked to be of this type; returns its controller. */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class name is checked before the activity is built, so a wrong screen fails with a
        // clear assertion instead of a cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps a hub tile and starts the screen it asks for, with the hub's intent. */
    protected static <T extends Activity> T fromHub(int tile, Class<T> screen) {
        LeftMenuActivity hub = Robolectric.setupActivity(LeftMenuActivity.class);
        hub.findViewById(tile).performClick();
        return next(hub, screen);
    }

    /** The row the list shows at this position. */
    protected static View row(AdapterView<?> list, int position) {
        // No recycled view is passed, so the adapter builds a fresh row even for positions not
        // laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The text a list row shows in the given view. */
    protected static String row(AdapterView<?> list, int position, int textId) {
        return text(row(list, position), textId);
    }

    /** A row of the job type picker: a group's nested list, one of its sub-groups, one of that one's types. */
    protected static View leaf(ExpandableListView groups, int group, int sub, int child) {
        // A group's child at index 0 is cast to a nested ExpandableListView, and that inner list's
        // adapter then builds the leaf row.
        ExpandableListView inner = (ExpandableListView) groups.getExpandableListAdapter().getChildView(group, 0, true, null, groups);
        return inner.getExpandableListAdapter().getChildView(sub, child, false, null, inner);
    }

    protected static void click(AdapterView<?> list, int position) {
        // The position is passed both as the position and as the row id.
        list.performItemClick(row(list, position), position, position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        // The whole decor view is searched, so ids anywhere in the window are found.
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** The URL the screen's web view loaded last. */
    protected static String loadedUrl(Activity page) {
        // The screen must have a WebView with id webView; the shadow keeps only the last URL
        // loaded.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    protected static void idle() {
        // Runs only what is already queued on the main looper; messages that worker threads post
        // later need waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Mounts the card the camera writes to and puts the media provider stand-in in place. */
    protected static void mountCardWithMediaProvider() {
        // The mounted state is set so the app sees external storage as available, and
        // MediaProviderStandIn is registered under MediaStore.AUTHORITY so calls to that authority
        // reach it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
    }

    /**
     * Stands in for the device's media provider (Robolectric has none), which Android asks
     * (MediaStore.scanFile) to scan a camera intent's file:// output before the camera starts
     * (targetSdk < 30); it answers with a content:// uri and remembers the path.
     */
    public static class MediaProviderStandIn extends ContentProvider {
        /**
         * The field is static so a test can read the path after the app's call; it holds the last
         * path and nothing here resets it.
         */
        public static String scanned;

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Every method name is handled the same way: the path is recorded and a fixed content
            // uri is returned under EXTRA_STREAM.
            scanned = path;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * The remaining provider operations do nothing and return null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
