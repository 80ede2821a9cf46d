package com.bellevik.szkj.findjob.leftmenu.right;

import static com.bellevik.szkj.findjob.leftmenu.right.ServiceScreensTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ServiceRulesTest extends AppTestBase {

    @Test
    public void loggedInUserOpensTheAssessmentTile() throws Exception {
        login(newUser("13060000001", "secret1"));
        ServicehallActivity hall = fromHub(R.id.main_more_btn_911, ServicehallActivity.class);
        waitUntil(() -> hall.gridView.getCount() == 3);
        assertEquals(host() + "/page/hall/2", ServiceScreensTest.open(hall.gridView, 1));
    }

    @Test
    public void webViewLoadsOnlyHttpUrlsAndHidesProgressOtherwise() {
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
