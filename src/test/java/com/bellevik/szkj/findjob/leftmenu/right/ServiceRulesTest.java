/*
 * Checks edge cases of the service screens opened from hub tiles: a login-gated tile once the user
 * is logged in, empty or failed loads that must close the progress dialog, the web view's URL
 * filter, and behaviour with no network. Screens are reached through fromHub, and taps and web
 * views go through ServiceScreensTest's open and web helpers, so these tests share their
 * conventions.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import static com.bellevik.szkj.findjob.leftmenu.right.ServiceScreensTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ServiceRulesTest extends AppTestBase {

    @Test
    public void loggedInUserOpensTheAssessmentTile() throws Exception {
        // When logged out, tile position 1 only shows a login prompt (see ServiceScreensTest).
        // Logged in, it opens its page.
        login(newUser("13060000001", "secret1"));
        ServicehallActivity hall = fromHub(R.id.main_more_btn_911, ServicehallActivity.class);
        waitUntil(() -> hall.gridView.getCount() == 3);
        assertEquals(host() + "/page/hall/2", ServiceScreensTest.open(hall.gridView, 1));
    }

    @Test
    public void emptyOrFailedNewsPageHidesTheProgress() throws Exception {
        // Built directly with the "招聘公告" StringParam. This page loads no items, so the progress
        // must close and the footer must show its no-more view.
        PoliticalNewsActivity news = Robolectric.buildActivity(PoliticalNewsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PoliticalNewsActivity.class).putExtra("StringParam", "招聘公告")).setup().get();
        waitUntil(() -> !news.helper.progressDialog.isShowing());
        assertEquals(View.VISIBLE, news.footerView.findViewById(R.id.list_foot_nomore).getVisibility());

        // A failed news load must also close the progress dialog.
        Backend.failNext("api/h-news");
        PoliticalNewsActivity failed = fromHub(R.id.left_main_more_jobs_integration_btn, PoliticalNewsActivity.class);
        waitUntil(() -> !failed.helper.progressDialog.isShowing());
    }

    @Test
    public void serviceHallThatFailsToLoadSaysSo() throws Exception {
        Backend.failNext("api/h-hall");
        ServicehallActivity hall = fromHub(R.id.main_more_btn_911, ServicehallActivity.class);
        waitUntil(() -> "请检查网络!".equals(toast()));
        assertFalse(hall.helper.progressDialog.isShowing());
    }

    @Test
    public void webViewLoadsOnlyHttpUrlsAndHidesProgressOtherwise() {
        // A tel: URI, a relative path and null are all refused: nothing is loaded and the progress
        // is hidden. An https URL does load, so https is accepted as well as http.
        for (String url : new String[]{"tel:13060000002", "page/help/1", null}) {
            CommonWebViewActivity web = web(url);
            assertNull(loadedUrl(web));
            assertFalse(web.helper.progressDialog.isShowing());
        }
        assertEquals("https://example.org/a", loadedUrl(web("https://example.org/a")));
    }

    @Test
    public void offlineScreensShowTheNetworkErrorAndStillClose() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screens must toast the network error and show their error
        // view, and the back view must still close them.
        shadowOf(cm).setActiveNetworkInfo(null);

        ServicehallActivity hall = fromHub(R.id.main_more_btn_911, ServicehallActivity.class);
        assertEquals("请检查网络!", toast());
        assertEquals(View.VISIBLE, hall.findViewById(R.id.errorMessage).getVisibility());
        hall.findViewById(R.id.backView).performClick();
        assertTrue(hall.isFinishing());

        SpecialMenuActivity menu = fromHub(R.id.main_more_person_find_service, SpecialMenuActivity.class);
        menu.findViewById(R.id.sub_menu_2).performClick();
        SpecialServiceListActivity list = next(menu, SpecialServiceListActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.errorMessage).getVisibility());
        list.findViewById(R.id.backView).performClick();
        assertTrue(list.isFinishing());
    }
}
