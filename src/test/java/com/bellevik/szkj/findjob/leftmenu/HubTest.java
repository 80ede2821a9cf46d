/*
 * Drives LeftMenuActivity, the hub screen with a DragLayout drawer and a grid of tiles, under
 * Robolectric and checks where each tap leads. The helpers tap and row click a view or a drawer
 * row and then pop the next started intent from the activity's shadow, so every check uses up its
 * own intent before the next one runs. When nothing starts, tap falls back to the last toast. The
 * login test logs in as a company partway through and resumes the same controller, so the later
 * checks depend on the hub picking up the new login on resume. The back-key test installs a
 * SecurityManager so that System.exit becomes a catchable exception.
 */
package com.bellevik.szkj.findjob.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.company.menu.CompanyMainMenuActivity;
import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.frame.DragLayout;
import com.bellevik.szkj.findjob.jpush.InformationPushNewsListActivity;
import com.bellevik.szkj.findjob.leftmenu.right.HighSchoolUnionActivity;
import com.bellevik.szkj.findjob.leftmenu.right.PolicyMenuActivty;
import com.bellevik.szkj.findjob.leftmenu.right.PoliticalNewsActivity;
import com.bellevik.szkj.findjob.leftmenu.right.ServicehallActivity;
import com.bellevik.szkj.findjob.leftmenu.right.SpecialMenuActivity;
import com.bellevik.szkj.findjob.main.LoadAppActivity;
import com.bellevik.szkj.findjob.main.RegisterMemberActivity;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HubTest extends AppTestBase {

    /** Clicks the view and returns the screen it started (null if none), or the toast it showed. */
    private static Object tap(View view) {
        // Clearing toasts first stops a toast left over from an earlier tap from being returned as
        // this tap's result.
        ShadowToast.reset();
        view.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so consecutive taps
        // each see only the screen their own click started.
        Intent next = shadowOf((Activity) view.getContext()).getNextStartedActivity();
        // The result is either a fully qualified class name or, when nothing started, the toast
        // text, such as "此端口只针对企业开放!" for the personnel tile when logged out.
        return next != null ? next.getComponent().getClassName() : toast();
    }

    /** Taps a drawer row and returns the screen it started (null if none). */
    private static String row(LeftMenuActivity hub, int i) {
        ListView rows = (ListView) hub.findViewById(R.id.left_more_menu_list);
        // The index is passed as the position and as the id alike, and getChildAt(i) only works
        // for rows that are currently laid out on screen.
        rows.performItemClick(rows.getChildAt(i), i, i);
        Intent next = shadowOf(hub).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Returns the fully qualified name, the same form getComponent().getClassName() yields, so
     * expected and actual values compare as equal strings.
     */
    private static String name(Class<?> c) {
        return c.getName();
    }

    @Test
    public void avatarOpensTheDrawerItsRowsOpenScreensOrAskToLogInAndATapClosesIt() {
        LeftMenuActivity hub = Robolectric.setupActivity(LeftMenuActivity.class);
        DragLayout drawer = (DragLayout) hub.findViewById(R.id.dragLayout);
        View avatar = hub.findViewById(R.id.main_bar_btn_button);

        avatar.performClick();
        // Advancing the main looper by one second lets the drawer's open animation finish before
        // its status and the avatar's alpha are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DragLayout.Status.Open, drawer.getStatus());
        // The test expects the avatar to be fully faded (alpha 0) while the drawer is open and
        // back at 1 once it closes.
        assertEquals(0f, avatar.getAlpha(), 0.01f);

        // Expected result per drawer position. No one is logged in here, so the null rows start
        // nothing and ask to log in instead. Row 0 starts a new hub.
        String[] expected = {name(LeftMenuActivity.class), null, name(MainActivity.class),
                name(LeftMenuSystemSettings.class), name(LeftMenuSupportCenter.class), null};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], row(hub, i));
            if (expected[i] == null) {
                // For a null row the test expects a login prompt, and confirming it must open
                // LoadAppActivity.
                AlertDialog dialog = dialog();
                assertEquals("您还没有登录，去登录?", shadowOf(dialog).getMessage());
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                // Popping this intent also keeps it from being read by the next row's check.
                assertEquals(name(LoadAppActivity.class), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertTrue(hub.isFinishing()); // "首 页" started a fresh hub in place of this one

        // A tap on the slid-aside page closes the drawer.
        int[] at = new int[2];
        // getLocationInWindow gives the avatar's top-left corner. Offsetting both coordinates by
        // 10 puts the touch inside the avatar's area on the slid-aside page.
        avatar.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        View window = hub.getWindow().getDecorView();
        // Sending DOWN then UP at the same point, 50 ms apart, from the decor view passes the pair
        // through the whole view tree as a real touch would, instead of calling a click listener
        // directly.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DragLayout.Status.Close, drawer.getStatus());
        assertEquals(1f, avatar.getAlpha(), 0.01f);
    }

    @Test
    public void tilesOpenTheirScreensAndTheRoleEntriesFollowTheLogin() throws Exception {
        // Creates the company account ahead of the login further down. It does not log in, since
        // the unlogged view is still visible below.
        newCompany("13010000301", "secret1", "一三零一科技");
        // Keeping the controller lets the same hub instance be paused and resumed after the login.
        ActivityController<LeftMenuActivity> controller = Robolectric.buildActivity(LeftMenuActivity.class).setup();
        LeftMenuActivity hub = controller.get();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.left_menu_unlogin).getVisibility());

        int[] tiles = {R.id.main_more_btn_911, R.id.main_more_myapplication, R.id.main_more_personnel,
                R.id.left_main_more_jobs_integration_btn, R.id.main_more_person_find_service,
                R.id.main_more_policy_consult_btn, R.id.main_more_publish_schedule_btn,
                R.id.main_more_info_center_btn, R.id.main_more_entre_btn};
        // Runs parallel to tiles: each entry is the screen a logged-out tap starts or, for the
        // personnel tile, the toast it shows instead.
        Object[] loggedOut = {name(ServicehallActivity.class), name(MainActivity.class), "此端口只针对企业开放!",
                name(PoliticalNewsActivity.class), name(SpecialMenuActivity.class), name(HighSchoolUnionActivity.class),
                name(PolicyMenuActivty.class), name(LoadAppActivity.class), name(RegisterMemberActivity.class)};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(loggedOut[i], tap(hub.findViewById(tiles[i])));
        }

        // Log in as the company through the login tile's screen, then come back to the hub.
        hub.findViewById(R.id.main_more_info_center_btn).performClick();
        LoadAppActivity login = next(hub, LoadAppActivity.class);
        type(login, R.id.id_edit_load_tel, "13010000301");
        type(login, R.id.id_edit_load_password, "secret1");
        // Selects the company role before submitting, to match the account created at the top of
        // the test.
        login.findViewById(R.id.id_load_company).performClick();
        login.findViewById(R.id.id_edit_load).performClick();
        // Login replies arrive asynchronously, so the test waits until the login screen finishes.
        waitUntil(login::isFinishing);
        shadowOf(login).clearNextStartedActivities();
        // Pausing and resuming runs the hub's resume path. The assertions that follow depend on
        // the hub reading the new login state there.
        controller.pause().resume();

        assertEquals(View.GONE, hub.findViewById(R.id.left_menu_unlogin).getVisibility());
        // As a company the role-specific entries swap: the personal-only tile now toasts, the
        // personnel tile opens the company menu, and drawer rows 1 and 2 lead to company screens.
        assertEquals("此端口只针对个人用户开放!", tap(hub.findViewById(R.id.main_more_myapplication)));
        assertEquals(name(CompanyMainMenuActivity.class), tap(hub.findViewById(R.id.main_more_personnel)));
        assertEquals(name(InformationPushNewsListActivity.class), row(hub, 1));
        assertEquals(name(CompanyMainMenuActivity.class), row(hub, 2));
    }

    @Test
    public void backOnceWarnsAndBackTwiceExits() {
        LeftMenuActivity hub = Robolectric.setupActivity(LeftMenuActivity.class);
        // The same ACTION_DOWN event is reused for both presses, and onKeyDown is called directly
        // rather than dispatched.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());

        SecurityManager before = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException that carries the
        // status, so the test JVM keeps running and the exit can be asserted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            hub.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press returned without calling System.exit.
            fail("the second back did not exit");
        } catch (SecurityException e) {
            // "exit 0" shows exit was requested with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run under the original manager even when an
            // assertion fails.
            System.setSecurityManager(before);
        }
        assertTrue(hub.isFinishing());
    }
}
