/*
 * Tests the app's launch flow under Robolectric: the welcome activity's guide pager on a first
 * run, the splash screen on later runs, and the on-screen login. The second test relies on the
 * first run's click writing the firstUser flag into the welcome.xml preferences. A new
 * WelcomImageSlideActivity in the same test reads that flag and skips the guide.
 */
package com.bellevik.szkj.findjob.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.leftmenu.LeftMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsFourGuidePagesAndTheLastOpensTheHub() {
        WelcomImageSlideActivity guide = Robolectric.setupActivity(WelcomImageSlideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pages);
        assertEquals(4, pager.getAdapter().getCount());

        // Clicking the fourth page, index 3, ends the guide, and the preference check below shows
        // that the click also records the guide as seen.
        guide.pages.get(3).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LeftMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.getSharedPreferences("welcome.xml", 0).getBoolean("firstUser", false));
    }

    @Test
    public void laterStartsPlayTheSplashThenOpenTheHub() {
        WelcomImageSlideActivity first = Robolectric.setupActivity(WelcomImageSlideActivity.class);
        first.pages.get(3).performClick();
        // Clears the hub intent queued by the first run, so the splash intent read below comes
        // only from the second launch.
        shadowOf(first).clearNextStartedActivities();

        WelcomImageSlideActivity guide = Robolectric.setupActivity(WelcomImageSlideActivity.class);
        Intent splashIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(WelcomActivity.class.getName(), splashIntent.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        ActivityController<WelcomActivity> splash =
                Robolectric.buildActivity(WelcomActivity.class, splashIntent).create().start().resume();
        // Nothing starts through create, start and resume, so the hand-off to the hub waits on the
        // visible window's animation.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        long shown = SystemClock.uptimeMillis();
        splash.visible(); // the window draws, and the 2 s animation plays to its end
        // The uptime clock must move at least 2000 ms inside visible(), which shows the hub intent
        // follows the whole animation.
        assertTrue(SystemClock.uptimeMillis() - shown >= 2000);
        Intent hub = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LeftMenuActivity.class.getName(), hub.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void jobSeekerLoginStoresTheUserId() throws Exception {
        int id = newUser("13900000001", "secret1");
        LoadAppActivity login = loginOnScreen("13900000001", "secret1", false);
        // The saved userId preference holds, as a string, the same id that newUser returned.
        assertEquals(String.valueOf(id), login.appHelper.getUserPref("userId"));
    }
}
