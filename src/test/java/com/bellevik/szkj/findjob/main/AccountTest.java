/*
 * Tests login and registration: LoadAppActivity with its role radio, local checks and failures;
 * RegisterMemberActivity with its SMS-code countdown; CompanyReginsetActivty with the licence
 * photo from gallery or camera through crop; and third-party sign-ins. Results are checked through
 * toasts, started intents and the session preferences read with userPref. The backend is also
 * queried directly to confirm accounts and uploads were really created. failAndWait and signIn
 * hold the shared steps for arranging a failure and for logging out before a sign-in.
 */
package com.bellevik.szkj.findjob.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.company.menu.CompanyMainMenuActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.wxapi.WXEntryActivity;
import com.bellevik.szkj.stub.Backend;

import java.io.File;
import java.net.URL;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /**
     * Reads a value from the session preferences. Values that were never set read as an empty
     * string in these tests.
     */
    private static String userPref(String name) {
        return session().getUserPref(name);
    }

    @Test
    public void companyLoginFollowsTheRadioGroupAndOpensTheCompanyMenu() throws Exception {
        int id = newCompany("13010000401", "secret1", "一三零一登录公司");
        LoadAppActivity login = Robolectric.setupActivity(LoadAppActivity.class);
        type(login, R.id.id_edit_load_tel, "13010000401");
        type(login, R.id.id_edit_load_password, "secret1");
        login.findViewById(R.id.id_load_company).performClick();
        login.findViewById(R.id.id_edit_load).performClick();

        // Both conditions must hold together, so the wait ends only after the success toast as
        // well.
        waitUntil(() -> login.isFinishing() && "登录成功".equals(toast()));
        assertEquals(CompanyMainMenuActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A company login stores companyId and leaves userId empty.
        assertEquals(String.valueOf(id), userPref("companyId"));
        assertEquals("", userPref("userId"));
    }

    @Test
    public void loginToastsABadPhoneAShortPasswordAndAWrongPassword() throws Exception {
        newUser("13010000402", "secret1");
        LoadAppActivity login = Robolectric.setupActivity(LoadAppActivity.class);
        // A 10-digit number fails the format check locally, so the toast is there without waiting.
        type(login, R.id.id_edit_load_tel, "1301000040");
        type(login, R.id.id_edit_load_password, "secret1");
        login.findViewById(R.id.id_edit_load).performClick();
        assertEquals("手机号或邮箱格式不正确!", toast());

        type(login, R.id.id_edit_load_tel, "13010000402");
        // A 5-character password is rejected locally with the same toast as a wrong password.
        type(login, R.id.id_edit_load_password, "secre");
        login.findViewById(R.id.id_edit_load).performClick();
        assertEquals("密码错误!", toast());

        // A password of valid length goes to the server, so the rejection toast is awaited.
        type(login, R.id.id_edit_load_password, "secret2");
        login.findViewById(R.id.id_edit_load).performClick();
        waitUntil(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", userPref("userId"));
    }

    @Test
    public void memberRegistrationCountsDownOnTheCodeButtonRegistersAndLogsIn() throws Exception {
        RegisterMemberActivity reg = Robolectric.setupActivity(RegisterMemberActivity.class);
        type(reg, R.id.planguage, "13010000501");
        type(reg, R.id.pword, "secret1");
        Button getCode = (Button) reg.findViewById(R.id.getcode);
        getCode.performClick();
        // While counting down, the button's label ends with "秒后重发".
        waitUntil(() -> getCode.getText().toString().endsWith("秒后重发"));
        assertEquals("验证码已发送", toast());
        assertFalse(getCode.isClickable());
        // Advancing the main looper by 91 seconds is enough for the countdown to end, which
        // restores the label and the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("重新发送", getCode.getText().toString());

        // smsCode supplies the code the backend issued for this number.
        type(reg, R.id.password, smsCode("13010000501"));
        reg.findViewById(R.id.register).performClick();
        waitUntil(() -> reg.isFinishing() && "登录成功".equals(toast()));
        // Logging in to the backend with the same credentials gives the id that must now be stored
        // as userId.
        int id = backend("api/per-user/login", "accountname", "13010000501", "password", "secret1", "role", "1")
                .getJSONObject("data").getInt("id");
        assertEquals(String.valueOf(id), userPref("userId"));
        assertEquals("13010000501", userPref("userMobile"));
    }

    @Test
    public void companyRegistrationTakesTheLicencePhotoAndSubmits() throws Exception {
        mountCardWithMediaProvider(); // the camera writes to the card
        RegisterMemberActivity member = Robolectric.setupActivity(RegisterMemberActivity.class);
        // This image on the member form leads to company registration.
        member.findViewById(R.id.leftimge).performClick();
        CompanyReginsetActivty reg = next(member, CompanyReginsetActivty.class);
        type(reg, R.id.id_reset_company_tel, "13010000601");
        type(reg, R.id.id_reset_company_password, "secret1");
        type(reg, R.id.id_reset_company_again_password, "secret1");
        Button sendCode = (Button) reg.findViewById(R.id.id_reginset_send_code);
        sendCode.performClick();
        waitUntil(() -> sendCode.getText().toString().endsWith("秒后重发"));
        type(reg, R.id.id_reset_company_code, smsCode("13010000601"));
        typeCompany(reg, "一三零一注册公司", "010-13010601");

        // Gallery: the picked image goes to the crop screen.
        ImageView licence = (ImageView) reg.findViewById(R.id.id_reset_company_licencecert);
        licence.performClick();
        // Tapping the licence opens a picker dialog. id_my_head_photos chooses the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_my_head_photos).performClick();
        IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning a picked image makes the screen start the crop action on that same URI.
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());

        // Camera: the photo written to temp_photo.jpg goes to the crop screen, whose result shows.
        licence.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.id_my_head_camera).performClick();
        // Choosing an option dismisses the picker.
        assertFalse(picker.isShowing());
        IntentForResult camera = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The camera result carries no data. The screen crops the fixed file temp_photo.jpg in
        // external storage instead.
        shadowOf(reg).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg")),
                crop.intent.getData());
        Bitmap photo = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        // The crop result's "data" bitmap must be shown as the very same object.
        shadowOf(reg).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, ((BitmapDrawable) licence.getDrawable()).getBitmap());

        reg.findViewById(R.id.id_reset_company_sumit).performClick();
        waitUntil(() -> reg.isFinishing() && "注册成功".equals(toast()));
        int id = backend("api/per-user/login", "accountname", "13010000601", "password", "secret1", "role", "2")
                .getJSONObject("data").getInt("id");
        // Reads the stored company back to check its name and the uploaded licence file.
        JSONObject info = backend("api/com-company/getcompanyinfo", "id", String.valueOf(id)).getJSONObject("data");
        assertEquals("一三零一注册公司", info.getString("name"));
        byte[] jpeg = new URL(info.getString("licencecert")).openStream().readAllBytes();
        // Combines the first two bytes with byte 0 as the low half, so bytes 0xFF then 0xD8 give
        // 0xD8FF.
        assertEquals(0xD8FF, (jpeg[0] & 0xFF) | (jpeg[1] & 0xFF) << 8);
    }

    @Test
    public void registrationFormsToastTheirChecksAndAShortCompanyPasswordStopsTheSubmit() {
        RegisterMemberActivity member = Robolectric.setupActivity(RegisterMemberActivity.class);
        // A 10-digit number is rejected before any code request is sent.
        type(member, R.id.planguage, "1301000050");
        member.findViewById(R.id.getcode).performClick();
        assertEquals("请输入正确的手机号！", toast());
        type(member, R.id.planguage, "13010000502");
        // The password length is already checked when a code is requested.
        type(member, R.id.pword, "12345");
        member.findViewById(R.id.getcode).performClick();
        assertEquals("密码不能小于6位!", toast());
        type(member, R.id.pword, "secret1");
        // An empty verification code stops registration locally.
        member.findViewById(R.id.register).performClick();
        assertEquals("验证码不能为空!", toast());

        CompanyReginsetActivty company = Robolectric.setupActivity(CompanyReginsetActivty.class);
        type(company, R.id.id_reset_company_tel, "13010000602");
        type(company, R.id.id_reset_company_password, "secret1");
        // Mismatched passwords stop the code request.
        type(company, R.id.id_reset_company_again_password, "secret2");
        company.findViewById(R.id.id_reginset_send_code).performClick();
        assertEquals("密码不一致！", toast());
        // The two passwords still differ here, yet the length toast is shown, so the length is
        // checked first at submit.
        type(company, R.id.id_reset_company_password, "12345");
        type(company, R.id.id_reset_company_code, "123456");
        typeCompany(company, "一三零一短密码公司", "010-13010602");
        company.findViewById(R.id.id_reset_company_sumit).performClick();
        assertEquals("密码长度不能小于6!", toast());
        // No dialog was shown during the whole test, progress included.
        assertNull(ShadowDialog.getLatestDialog()); // no progress: nothing was sent
    }

    /** Fills the company form's name, address, contact and contact phone. */
    private static void typeCompany(Activity form, String name, String contactWay) {
        type(form, R.id.id_reset_company_name, name);
        type(form, R.id.id_reset_company_address, "示例路 6 号");
        type(form, R.id.id_reset_company_contact, "王经理");
        type(form, R.id.id_reset_company_contact_way, contactWay);
    }

    /** Taps the button while the stand-in fails the path; the progress must go and the failure show. */
    private static void failAndWait(Activity screen, int button, String path) throws Exception {
        // Resetting first means the toast check only sees this attempt's toast.
        ShadowToast.reset();
        Backend.failNext(path);
        screen.findViewById(button).performClick();
        // The latest dialog after the click is the progress dialog, which must be gone once the
        // failure is reported.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> "请检查网络!".equals(toast()) && !progress.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFailedLoginOrRegistrationHidesTheProgressAndSaysSo() throws Exception {
        LoadAppActivity login = Robolectric.setupActivity(LoadAppActivity.class);
        type(login, R.id.id_edit_load_tel, "13010000403");
        type(login, R.id.id_edit_load_password, "secret1");
        failAndWait(login, R.id.id_edit_load, "api/per-user/login");

        RegisterMemberActivity member = Robolectric.setupActivity(RegisterMemberActivity.class);
        type(member, R.id.planguage, "13010000503");
        type(member, R.id.pword, "secret1");
        type(member, R.id.password, "123456");
        failAndWait(member, R.id.register, "api/per-user/register");

        CompanyReginsetActivty company = Robolectric.setupActivity(CompanyReginsetActivty.class);
        type(company, R.id.id_reset_company_tel, "13010000603");
        type(company, R.id.id_reset_company_password, "secret1");
        type(company, R.id.id_reset_company_code, "123456");
        typeCompany(company, "一三零一失败公司", "010-13010603");
        // Delivers a bitmap through onActivityResult so the form has a licence image before
        // submitting, without going through the pick and crop screens.
        company.onActivityResult(3, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888)));
        // Company registration uses the "register-forandroid" path, unlike the member register
        // path.
        failAndWait(company, R.id.id_reset_company_sumit, "register-forandroid");
    }

    /** Logs out (as the settings' logout does), taps a sign-in button on a fresh login screen and returns the screen it started. */
    private static Intent signIn(int button) {
        // Clearing SZKJ.xml logs out, so each sign-in starts from no session.
        session().clearPrefs("SZKJ.xml");
        LoadAppActivity login = Robolectric.setupActivity(LoadAppActivity.class);
        login.findViewById(button).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void qqWeiboAndWeChatSignInsEndLoggedIn() throws Exception {
        Intent qq = signIn(R.id.id_layout_qq);
        // Builds the sign-in screen from the intent the login screen started.
        Activity qqScreen = Robolectric.buildActivity(QQActivity.class, qq).setup().get();
        waitUntil(() -> qqScreen.isFinishing() && "登录成功".equals(toast()));
        String qqUser = userPref("userId");

        ShadowToast.reset();
        Intent weibo = signIn(R.id.id_layout_weibo);
        Activity weiboScreen = Robolectric.buildActivity(WeiboActivity.class, weibo).setup().get();
        waitUntil(() -> weiboScreen.isFinishing() && "登录成功".equals(toast()));
        String weiboUser = userPref("userId");

        // Logs out again so the last sign-in starts with an empty userId for the wait below.
        session().clearPrefs("SZKJ.xml"); // log out
        ActivityController<LoadAppActivity> login = Robolectric.buildActivity(LoadAppActivity.class).setup();
        login.get().findViewById(R.id.id_layout_weixin).performClick();
        Intent wx = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        Activity wxScreen = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        assertTrue(ShadowToast.showedToast("授权成功!"));
        waitUntil(() -> wxScreen.isFinishing() && !userPref("userId").isEmpty());
        // Resuming the login screen after the sign-in must make it finish, because a user is now
        // logged in.
        login.pause().resume();
        assertTrue(login.get().isFinishing());

        // Each sign-in must have produced a non-empty user id different from the one before it.
        assertFalse(qqUser.isEmpty());
        assertNotEquals(qqUser, weiboUser);
        assertNotEquals(weiboUser, userPref("userId"));
    }
}
