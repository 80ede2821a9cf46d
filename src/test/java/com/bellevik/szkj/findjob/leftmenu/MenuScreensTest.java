/*
 * Exercises the screens opened from the drawer: system settings with its password change, about,
 * update check and logout, then feedback, the help centre and its detail screen, and the job-fair
 * list. Tests log in with logIn, then drive each screen with clicks and typed text, and use
 * waitUntil to wait for asynchronous backend replies. Outcomes are read from toasts, dialogs and
 * started intents. The password change is also confirmed by logging in to the backend directly
 * with the new password.
 */
package com.bellevik.szkj.findjob.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.ListView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;
import com.bellevik.szkj.findjob.main.RecruitVenueActivity;
import com.bellevik.szkj.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MenuScreensTest extends AppTestBase {

    /**
     * login(userId) alone leaves userMobile unset, while the settings screen shows that preference
     * as the bound phone number.
     */
    static void logIn(int userId, String mobile) {
        login(userId);
        session().saveUserPref("userMobile", mobile);
    }

    @Test
    public void settingsShowThePhoneChangeThePasswordAboutUsCheckForUpdatesAndLogOut() throws Exception {
        logIn(newUser("13020000001", "secret1"), "13020000001");
        LeftMenuSystemSettings settings = Robolectric.setupActivity(LeftMenuSystemSettings.class);
        assertEquals("13020000001", text(settings, R.id.system_settings_bind_phone_number));

        settings.findViewById(R.id.system_settings_change_password).performClick();
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        type(change, R.id.chpwd_old_et_input, "secret1");
        type(change, R.id.chpwd_new_et_input, "secret2");
        type(change, R.id.chpwd_new_again_et_input, "secret2");
        change.findViewById(R.id.passwd_btn).performClick();
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", toast());
        // Confirms the change on the backend: logging in with the new password returns code 200.
        // Role "1" is the personal-account role used throughout these tests.
        assertEquals(200, backend("api/per-user/login", "accountname", "13020000001", "password", "secret2",
                "role", "1").getInt("code"));

        settings.findViewById(R.id.system_settings_about_us).performClick();
        AboutUsAvtivity about = next(settings, AboutUsAvtivity.class);
        about.findViewById(R.id.settings_about_us_phone).performClick();
        // The phone row asks before dialing. Confirming starts ACTION_DIAL with a tel: URI, which
        // opens the dialer rather than placing a call.
        AlertDialog call = dialog();
        assertEquals("联系电话：400-000-0000", shadowOf(call).getMessage().toString());
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog button's handler run on the main looper before the started intent
        // is read.
        idle();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        about.findViewById(R.id.settings_about_us_url).performClick();
        assertEquals("http://app.example", loadedUrl(next(about, CommonWebViewActivity.class)));

        // The stand-in offers 1.1 and the app is 1.0, so the check by hand offers the update.
        settings.findViewById(R.id.system_settings_update).performClick();
        // Until the version check replies, dialog() still returns the call dialog, so waiting for
        // a different dialog waits for that reply.
        waitUntil(() -> dialog() != call);
        assertEquals("更新", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());

        settings.findViewById(R.id.system_settings_logout).performClick();
        AlertDialog logout = dialog();
        assertEquals("确定退出登录?", shadowOf(logout).getMessage().toString());
        logout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("退出成功！", toast());
        // After logout the session's user id reads as an empty string, not null.
        assertEquals("", new Session(settings).getUserId());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void passwordChangeRejectsShortOrUnequalPasswordsAndAWrongOldOne() throws Exception {
        // With no one logged in, the logout row is hidden.
        assertEquals(View.GONE, Robolectric.setupActivity(LeftMenuSystemSettings.class)
                .findViewById(R.id.system_settings_logout).getVisibility());
        logIn(newUser("13020000004", "secret1"), "13020000004");
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        // Each case holds the old password, the new one, the repeat and the expected toast.
        // "abc12" has 5 characters and fails the minimum of 6. The second case has mismatched
        // repeats. The third passes the local checks and is rejected by the server as a wrong old
        // password.
        String[][] cases = {{"secret1", "abc12", "abc12", "密码不能小于6!"}, {"secret1", "secret2", "secret3", "密码不一致!"},
                {"wrong11", "secret2", "secret2", "原密码错误"}};
        for (String[] c : cases) {
            type(change, R.id.chpwd_old_et_input, c[0]);
            type(change, R.id.chpwd_new_et_input, c[1]);
            type(change, R.id.chpwd_new_again_et_input, c[2]);
            change.findViewById(R.id.passwd_btn).performClick();
            // Some checks are local and one needs the server, so the test waits for each case's
            // toast in turn.
            waitUntil(() -> c[3].equals(toast()));
        }
        // None of the cases succeeded, so the screen must stay open.
        assertFalse(change.isFinishing());
    }

    @Test
    public void eyeIconHidesThenShowsThePasswordAsText() {
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        change.findViewById(R.id.chpwd_new_et_see).performClick();
        // After the first click the field holds a hidden-password type, so it starts out visible.
        // The second click switches it back to a visible password.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, change.newPasswordInput.getInputType());
        change.findViewById(R.id.chpwd_new_et_see).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, change.newPasswordInput.getInputType());
    }

    @Test
    public void feedbackSubmitSendsTheAdviceAndThanks() throws Exception {
        logIn(newUser("13020000002", "secret1"), "13020000002");
        LeftMenuFeedBack feedback = Robolectric.setupActivity(LeftMenuFeedBack.class);
        feedback.findViewById(R.id.feedback_submit).performClick();
        // An empty submit is rejected locally and the screen stays open.
        assertEquals("问题内容不能为空！", toast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.feedback_input, "希望增加夜班岗位的筛选");
        feedback.findViewById(R.id.feedback_submit).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("谢谢你的反馈，我们会努力改善！", toast());
    }

    @Test
    public void helpCentreListsArticlesOpensThemAndTheDetailScreenShowsOne() throws Exception {
        LeftMenuSupportCenter help = Robolectric.setupActivity(LeftMenuSupportCenter.class);
        assertEquals("帮助中心", text(help, R.id.personnel_title_text));
        ListView list = (ListView) help.findViewById(R.id.personnel_help_list);
        // Waits for the three articles to load. Position 1 holds the article with id 2, so tapping
        // it opens /page/help/2.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("如何创建简历", text(list.getChildAt(1), R.id.item_support_list_title));
        shadowOf(list).performItemClick(1);
        assertEquals(host() + "/page/help/2", loadedUrl(next(help, CommonWebViewActivity.class)));

        // The detail screen is built directly with an "id" extra, as the list would pass it.
        LeftMenuSupportCenterDetailActivity detail = Robolectric.buildActivity(LeftMenuSupportCenterDetailActivity.class,
                new Intent(help, LeftMenuSupportCenterDetailActivity.class).putExtra("id", "3")).setup().get();
        waitUntil(() -> text(detail, R.id.pcnd_title_tv).equals("如何投递职位"));
        // The content is shown with two leading tab characters.
        assertEquals("\t\t在职位详情页点击投递简历，选择一份简历即可投递。", text(detail, R.id.pcnd_content_tv));
    }

    @Test
    public void helpDetailThatFailsToLoadSaysSo() throws Exception {
        Backend.failNext("api/h-help/detail");
        // The first detail request meets the arranged failure. The second asks for id 9, which the
        // backend lacks. Both must show the same network toast, hence the count of 2.
        for (String id : new String[]{"3", "9"}) { // a failing server, then an article it does not have
            Robolectric.buildActivity(LeftMenuSupportCenterDetailActivity.class,
                    new Intent(Intent.ACTION_VIEW).putExtra("id", id)).setup();
        }
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请检查网络!", toast());
    }

    @Test
    public void jobFairsOpenFromTheSearchTabAndListEachFairsState() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.companyRecruitVenue).performClick();
        RecruitVenueActivity fairs = next(main, RecruitVenueActivity.class);
        assertEquals("招聘会场", text(fairs, R.id.id_common_listview_title));
        ListView list = (ListView) fairs.findViewById(R.id.id_listview_common);
        // Three fairs load. Each row shows one status view filled according to the fair's state.
        waitUntil(() -> list.getChildCount() == 3);
        View second = list.getChildAt(1);
        assertEquals("高校毕业生专场", text(second, R.id.username));
        assertEquals("体育馆", text(second, R.id.title));
        assertEquals("2024-04-13 09:00", text(second, R.id.hr));
        assertEquals("示例大道 8 号", text(second, R.id.pull_company));
        assertEquals("已结束", text(second, R.id.status_ended));
        assertEquals("进行中", text(list.getChildAt(0), R.id.status_in_progress));
        // Asks the adapter for position 1 (an ended fair), recycling row 0's view (in progress).
        // The in-progress text must be cleared, or a recycled row would keep a stale status.
        assertEquals("", text(list.getAdapter().getView(1, list.getChildAt(0), list), R.id.status_in_progress));
        shadowOf(list).performItemClick(2);
        // Position 2 holds fair id 3, so its page is /page/fair/3.
        assertEquals(host() + "/page/fair/3", loadedUrl(next(fairs, CommonWebViewActivity.class)));
    }
}
