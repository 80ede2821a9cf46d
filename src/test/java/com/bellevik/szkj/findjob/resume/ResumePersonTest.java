/*
 * Robolectric tests cover the personal-information form of a resume and phone binding. The form
 * test loads values put on the backend and changes each field through its own picker: date
 * dialogs, the region picker screens, the binding screen and the photo dialog with camera, gallery
 * and crop. It then submits and reads the stored resume back. Results from started screens reach
 * the form through pause and resume cycles or receiveResult. The binding helper is shared by the
 * form and the settings screen; both rely on smsCode returning the code sent for a phone.
 */
package com.bellevik.szkj.findjob.resume;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.leftmenu.LeftMenuSystemSettings;

import java.io.File;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class ResumePersonTest extends ResumeTestBase {
    /**
     * Created once per class; both tests log it in and the settings test also logs in with its
     * password.
     */
    static int user;

    @BeforeClass
    public static void account() throws Exception {
        user = newUser("13050000002", "pw0002");
    }

    /** Binds a phone on the binding screen: send the code, submit it; the screen closes. */
    static void bind(ResumeBindingPhoneActivity binding, String phone) throws Exception {
        // The binding screen is driven the same way whether opened from the resume form or from
        // settings.
        type(binding, R.id.edit_phone_number, phone);
        binding.findViewById(R.id.btn_code_sent).performClick();
        // The send button turns into a countdown once the code request succeeds, which is the
        // signal to continue.
        waitUntil(() -> text(binding, R.id.btn_code_sent).endsWith("秒后重发"));
        assertEquals("验证码已发送", toast());
        // smsCode yields the code the backend sent for this phone, so the submit passes
        // verification.
        type(binding, R.id.edit_code, smsCode(phone));
        binding.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after a successful bind; the userMobile pref then holds the new
        // number.
        waitUntil(binding::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(phone, session().getUserPref("userMobile"));
    }

    /** Picks a photo source in the photo dialog and returns the request the screen started. */
    static IntentForResult source(Activity form, int item) {
        // The photo panel opens a source dialog; item is the camera or gallery entry in it.
        form.findViewById(R.id.addPhotoPanel).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        // getNextStartedActivityForResult consumes the request, so each call to source returns a
        // new one.
        return shadowOf(form).getNextStartedActivityForResult();
    }

    /**
     * The order matters: texts(form, FIELDS) joins these views in this order for the comparisons
     * below.
     */
    static final int[] FIELDS = {R.id.nameEdit, R.id.dateText, R.id.workTimeText, R.id.nowCityText, R.id.hukouText,
            R.id.phoneText, R.id.emailEdit};

    @Test
    public void personalInfoLoadsPicksAndSendsWhatIsShown() throws Exception {
        login(user);
        String rid = newResume(user);
        put("create-user", rid, "p_name", "林小雨", "p_sex", "女", "p_birth", "1990-05", "p_work_time", "2012-07",
                "p_live_city", "110000,110100,110105", "p_hukou", "310000,310100,null", "p_tel", "13050000021",
                "p_email", "lin@example.com");
        ActivityController<ResumePersonInforInputActivity> c =
                Robolectric.buildActivity(ResumePersonInforInputActivity.class).setup();
        ResumePersonInforInputActivity form = c.get();
        // The form loads asynchronously; the name is the signal that the stored section arrived.
        waitUntil(() -> "林小雨".equals(form.nameInput.getText().toString()));
        assertEquals("林小雨|1990-05|2012-07|朝阳区|上海市|13050000021|lin@example.com", texts(form, FIELDS));
        assertTrue(((RadioButton) form.findViewById(R.id.sexF)).isChecked());

        // Dates: the birthday picker opens on the shown month; work start offers "无工作经验".
        form.findViewById(R.id.birthdayPanel).performClick();
        DatePicker picker = (DatePicker) dialog().findViewById(R.id.datapicker);
        // DatePicker months are zero-based, so the stored 1990-05 opens with month 4.
        assertEquals("1990-4", picker.getYear() + "-" + picker.getMonth());
        // Month index 2 is March, which shows as 1991-03 after the reload below.
        picker.updateDate(1991, 2, 1);
        press(BUTTON_POSITIVE);
        form.findViewById(R.id.workTimePanel).performClick();
        // The neutral button of the work-start dialog sets the no-experience text instead of a
        // date.
        press(BUTTON_NEUTRAL);

        // Cities through the region picker: 广东省 > 深圳市 > 南山区 now; 广东省 > 东莞市 (no county) for hukou.
        form.findViewById(R.id.nowCityPanel).performClick();
        Activity province = next(form);
        assertEquals("现居城市", text(province, R.id.title_txt));
        // Each pick taps a row and opens the next level; the county pick returns null because no
        // further screen is started.
        assertNull(pick(pick(pick(province, R.id.listView, 2), R.id.listView, 1), R.id.listView, 3));
        form.findViewById(R.id.hukouPanel).performClick();
        // This city pick already ends the chain, so two levels give the hukou.
        assertNull(pick(pick(next(form), R.id.listView, 2), R.id.listView, 2));

        // Phone: bound on its own screen.
        form.findViewById(R.id.phonePanel).performClick();
        bind(next(form), "13050000022");
        // The pause and resume cycle lets the form show what the pickers and the binding screen
        // stored.
        c.pause().resume();
        assertEquals("林小雨|1991-03|无工作经验|南山区|东莞市|13050000022|lin@example.com", texts(form, FIELDS));

        // Photo: camera or gallery, then the crop, whose bitmap is shown and uploaded.
        mountCardWithMediaProvider();
        IntentForResult camera = source(form, R.id.takePhoto);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getExtras().get(MediaStore.EXTRA_OUTPUT));
        // The camera returns no data; the form crops the file it asked the camera to write, whose
        // parent is external storage.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Environment.getExternalStorageDirectory(), new File(crop.intent.getData().getPath()).getParentFile());
        IntentForResult gallery = source(form, R.id.choosePhoto);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // A gallery pick passes the chosen URI straight to the crop request.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(chosen, crop.intent.getData());
        Bitmap face = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        // The crop result carries its bitmap in the "data" extra; the form shows that same bitmap
        // and uploads it.
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", face));
        assertEquals(face, ((BitmapDrawable) ((ImageView) form.findViewById(R.id.addPhotoPanel)).getDrawable()).getBitmap());
        waitUntil(() -> "上传成功!".equals(toast()));
        // After the upload the head pref points under host()/uploads/head- followed by the user
        // id.
        assertTrue(session().getUserPref("head").startsWith(host() + "/uploads/head-" + user));
        // A cancelled crop (an empty result) keeps the photo.
        shadowOf(form).receiveResult(source(form, R.id.choosePhoto).intent, Activity.RESULT_OK, new Intent().setData(chosen));
        // A cancelled crop with an empty intent leaves the shown bitmap unchanged.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(face, ((BitmapDrawable) ((ImageView) form.findViewById(R.id.addPhotoPanel)).getDrawable()).getBitmap());

        // Submit: what the screen shows is sent, even when the screen is gone before the request.
        type(form, R.id.nameEdit, "林雨");
        type(form, R.id.emailEdit, "yu@example.com");
        form.findViewById(R.id.sexM).performClick();
        form.findViewById(R.id.resume_submit).performClick();
        // The form finishes right away on submit, before the request returns.
        assertTrue(form.isFinishing());
        // Destroying it before the save completes checks that the values sent were taken from the
        // screen at submit time.
        c.pause().stop().destroy();
        // After the submit the nowCity pref is left empty.
        assertEquals("", session().getUserPref("nowCity"));
        waitUntil(() -> "保存成功".equals(toast()));
        JSONObject r = backend("api/per-resume/preview/resume_id/" + rid).getJSONObject("data");
        String[] keys = {"name", "sex", "birth", "worktime", "nowlocation", "accountlocation", "mobile", "email"};
        // The keys array is reused to hold the stored values in the same order, then joined for
        // one comparison.
        for (int i = 0; i < keys.length; i++) keys[i] = r.getString(keys[i]);
        assertEquals("林雨|男|1991-03|无工作经验|南山区|东莞市|13050000022|yu@example.com", String.join("|", keys));
    }

    @Test
    public void phoneBoundFromSettingsShowsThere() throws Exception {
        login(user);
        ActivityController<LeftMenuSystemSettings> c = Robolectric.buildActivity(LeftMenuSystemSettings.class).setup();
        // The settings entry opens the same binding screen the resume form uses.
        c.get().findViewById(R.id.system_settings_bind_mobile).performClick();
        ResumeBindingPhoneActivity binding = next(c.get());
        type(binding, R.id.edit_phone_number, "1305");
        binding.findViewById(R.id.btn_code_sent).performClick();
        // A number too short is refused locally with a toast, before any code is sent.
        assertEquals("请输入正确手机号！", toast());
        type(binding, R.id.edit_phone_number, "13050000023");
        binding.findViewById(R.id.btn_submit).performClick();
        // Submitting with no code is refused locally.
        assertEquals("验证码号不能为空！", toast());
        // A wrong code is refused; the corrected one can still be submitted.
        type(binding, R.id.edit_code, "000000");
        binding.findViewById(R.id.btn_submit).performClick();
        // The backend rejects the wrong code and the screen stays open, so bind can continue on
        // it.
        waitUntil(() -> "验证码错误".equals(toast()));
        bind(binding, "13050000023");
        // Resuming settings makes it show the newly bound number.
        c.pause().resume();
        assertEquals("13050000023", text(c.get(), R.id.system_settings_bind_phone_number));
        // Logging in with the new number as account name and the old password proves the backend
        // moved the account's mobile.
        assertEquals("13050000023", backend("api/per-user/login", "accountname", "13050000023", "password", "pw0002",
                "role", "1").getJSONObject("data").getString("mobile"));
    }
}
