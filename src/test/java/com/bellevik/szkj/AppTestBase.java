package com.bellevik.szkj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellevik.szkj.stub.Backend;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared base of the tests. The backend stand-in runs once per JVM on a free loopback port; the
 * findjob.host and findjob.wxhost properties point the app at it before ApiUrls loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        Backend.startOnce();
    }

    protected static String host() {
        return System.getProperty("findjob.host");
    }

    /** The last check number the stand-in "sent" to this phone. */
    protected static String smsCode(String phone) {
        return Backend.lastSmsCode(phone);
    }

    /** Posts a form to the stand-in, e.g. backend("api/com-company/publish-position", "companyid", "3", ...). */
    protected static JSONObject backend(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(host() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Registers and logs in a job seeker; returns the user id. */
    protected static int newUser(String phone, String password) throws Exception {
        backend("api/per-user/sendchecknumber", "mobile", phone);
        backend("api/per-user/register", "accountname", phone, "password", password, "repassword", password,
                "checknumber", smsCode(phone), "os", "1");
        return backend("api/per-user/login", "accountname", phone, "password", password, "role", "1")
                .getJSONObject("data").getInt("id");
    }

    /** Registers a company; returns the company id. */
    protected static int newCompany(String phone, String password, String name) throws Exception {
        backend("api/com-company/sendchecknumber", "mobilephone", phone);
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
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) return;
            } catch (Exception e) {
                last = e;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met within 10 s", last);
    }
}
