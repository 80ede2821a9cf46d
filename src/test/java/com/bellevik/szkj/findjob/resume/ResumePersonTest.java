package com.bellevik.szkj.findjob.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class ResumePersonTest extends ResumeTestBase {
    static int user;

    @BeforeClass
    public static void account() throws Exception {
        user = newUser("13050000002", "pw0002");
    }

    /** Stands in for the device's media provider (Robolectric has none), which turns the camera's file into a content uri. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps a row of a region picker screen and returns the screen it opened, if any. */
    static Activity pick(Activity picker, int position) throws Exception {
        ListView list = (ListView) picker.findViewById(R.id.listView);
        list.performItemClick(row(list, position), position, position);
        assertTrue(picker.isFinishing());
        Intent next = shadowOf(picker).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    /** Binds a new phone on the binding screen: code, submit; the screen closes on success. */
    static void bind(ResumeBindingPhoneActivity binding, String phone) throws Exception {
        ((EditText) binding.findViewById(R.id.edit_phone_number)).setText(phone);
        binding.findViewById(R.id.btn_code_sent).performClick();
        waitUntil(() -> text(binding, R.id.btn_code_sent).endsWith("秒后重发"));
        assertEquals("验证码已发送", toast());
        ((EditText) binding.findViewById(R.id.edit_code)).setText(smsCode(phone));
        binding.findViewById(R.id.btn_submit).performClick();
        waitUntil(binding::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(phone, session().getUserPref("userMobile"));
    }

    @Test
    public void personalInfoLoadsPicksAndSendsWhatIsShown() throws Exception {
        login(user);
        String rid = newResume(user);
        backend("api/per-resume/create-user", "resume_id", rid, "p_name", "林小雨", "p_sex", "女", "p_birth", "1990-05",
                "p_work_time", "2012-07", "p_live_city", "110000,110100,110105", "p_hukou", "310000,310100,null",
                "p_tel", "13050000021", "p_email", "lin@example.com", "status", "1");
        ActivityController<ResumePersonInforInputActivity> c =
                Robolectric.buildActivity(ResumePersonInforInputActivity.class).setup();
        ResumePersonInforInputActivity form = c.get();
        waitUntil(() -> "林小雨".equals(form.nameInput.getText().toString()));
        assertEquals("1990-05", text(form, R.id.dateText));
        assertEquals("2012-07", text(form, R.id.workTimeText));
        assertEquals("朝阳区", text(form, R.id.nowCityText));
        assertEquals("上海市", text(form, R.id.hukouText));
        assertEquals("13050000021", text(form, R.id.phoneText));
        assertEquals("lin@example.com", text(form, R.id.emailEdit));
        assertTrue(((RadioButton) form.findViewById(R.id.sexF)).isChecked());

        // Dates: the birthday picker opens on the shown month; work start offers "无工作经验".
        form.findViewById(R.id.birthdayPanel).performClick();
        AlertDialog dates = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker picker = (DatePicker) dates.findViewById(R.id.datapicker);
        assertEquals(1990, picker.getYear());
        assertEquals(4, picker.getMonth());
        picker.updateDate(1991, 2, 1);
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1991-03", text(form, R.id.dateText));
        form.findViewById(R.id.workTimePanel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("无工作经验", text(form, R.id.workTimeText));

        // Cities through the region picker: 广东省 > 深圳市 > 南山区 now, 广东省 > 东莞市 (no county) for hukou.
        form.findViewById(R.id.nowCityPanel).performClick();
        Activity province = next(form);
        assertEquals("现居城市", text(province, R.id.title_txt));
        assertEquals(null, pick(pick(pick(province, 2), 1), 3));
        form.findViewById(R.id.hukouPanel).performClick();
        assertEquals(null, pick(pick(next(form), 2), 2));
        c.pause().resume();
        assertEquals("南山区", text(form, R.id.nowCityText));
        assertEquals("东莞市", text(form, R.id.hukouText));

        // Phone: bound on its own screen, shown on return.
        form.findViewById(R.id.phonePanel).performClick();
        bind(next(form), "13050000022");
        c.pause().resume();
        assertEquals("13050000022", text(form, R.id.phoneText));

        // Photo: camera or gallery, then the crop, whose bitmap is shown and uploaded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, "media");
        form.findViewById(R.id.addPhotoPanel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Environment.getExternalStorageDirectory(), new File(crop.intent.getData().getPath()).getParentFile());
        form.findViewById(R.id.addPhotoPanel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(chosen, crop.intent.getData());
        Bitmap face = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", face));
        assertEquals(face, ((BitmapDrawable) ((ImageView) form.findViewById(R.id.addPhotoPanel)).getDrawable()).getBitmap());
        waitUntil(() -> "上传成功!".equals(toast()));
        assertTrue(session().getUserPref("head").startsWith(host() + "/uploads/head-" + user));

        // Submit: what the screen shows is sent, even when the screen is gone before the request.
        form.nameInput.setText("林雨");
        ((EditText) form.findViewById(R.id.emailEdit)).setText("yu@example.com");
        form.findViewById(R.id.sexM).performClick();
        form.findViewById(R.id.resume_submit).performClick();
        assertTrue(form.isFinishing());
        c.pause().stop().destroy();
        waitUntil(() -> "保存成功".equals(toast()));
        JSONObject r = backend("api/per-resume/preview/resume_id/" + rid).getJSONObject("data");
        assertEquals("林雨|男|1991-03|无工作经验|南山区|东莞市|13050000022|yu@example.com",
                String.join("|", r.getString("name"), r.getString("sex"), r.getString("birth"), r.getString("worktime"),
                        r.getString("nowlocation"), r.getString("accountlocation"), r.getString("mobile"), r.getString("email")));
    }

    @Test
    public void phoneBoundFromSettingsShowsThere() throws Exception {
        login(user);
        ActivityController<LeftMenuSystemSettings> c = Robolectric.buildActivity(LeftMenuSystemSettings.class).setup();
        c.get().findViewById(R.id.system_settings_bind_mobile).performClick();
        ResumeBindingPhoneActivity binding = next(c.get());
        ((EditText) binding.findViewById(R.id.edit_phone_number)).setText("1305");
        binding.findViewById(R.id.btn_code_sent).performClick();
        assertEquals("请输入正确手机号！", toast());
        ((EditText) binding.findViewById(R.id.edit_phone_number)).setText("13050000023");
        binding.findViewById(R.id.btn_submit).performClick();
        assertEquals("验证码号不能为空！", toast());
        bind(binding, "13050000023");
        c.pause().resume();
        assertEquals("13050000023", text(c.get(), R.id.system_settings_bind_phone_number));
        assertEquals("13050000023", backend("api/per-user/login", "accountname", "13050000023", "password", "pw0002",
                "role", "1").getJSONObject("data").getString("mobile"));
    }
}
