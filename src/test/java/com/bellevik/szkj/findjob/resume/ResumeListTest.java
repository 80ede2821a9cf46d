package com.bellevik.szkj.findjob.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ResumeListTest extends ResumeTestBase {
    static int user;

    @BeforeClass
    public static void account() throws Exception {
        user = newUser("13050000001", "pw0001");
    }

    @Test
    public void resumeTabCreatesRefreshesTogglesPreviewsAndDeletes() throws Exception {
        login(user);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        ResumeFragment tab = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof ResumeFragment) tab = (ResumeFragment) f;
        View page = tab.getView();
        ListView list = (ListView) page.findViewById(R.id.lv_resume);
        waitUntil(() -> page.findViewById(R.id.ll_empty_resume).getVisibility() == View.VISIBLE);

        // Create: the editor opens only once the new resume's id is stored.
        session().saveUserPref("resumeId", "1");
        page.findViewById(R.id.tv_create_resume).performClick();
        String[] id = new String[1];
        waitUntil(() -> {
            Intent editor = shadowOf(main.get()).getNextStartedActivity();
            id[0] = session().getUserPref("resumeId");
            return editor != null && editor.getComponent().getClassName().equals(CreateStandardResumeActivity.class.getName());
        });
        main.pause().resume();
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        assertEquals(id[0], String.valueOf(tab.resumes.get(0).getId()));
        assertEquals("未命名简历", text(row(list, 0), R.id.name));
        assertEquals("保密", text(row(list, 0), R.id.secret_text));

        // Refresh, then online and offline: the shown state follows the stored one.
        row(list, 0).findViewById(R.id.expand_btn).performClick();
        waitUntil(() -> "刷新成功！".equals(toast()));
        row(list, 0).findViewById(R.id.open_layout).performClick();
        waitUntil(() -> "开放".equals(text(row(list, 0), R.id.secret_text)));
        assertEquals(1, backend("api/per-resume/get-resumelist/user_id/" + user).getJSONArray("data")
                .getJSONObject(0).getInt("resumestate"));
        row(list, 0).findViewById(R.id.open_layout).performClick();
        waitUntil(() -> "保密".equals(text(row(list, 0), R.id.secret_text)));

        // Preview: the row opens the stand-in's preview page in the web view.
        row(list, 0).performClick();
        idle();
        CommonWebViewActivity web = next(main.get());
        WebView view = (WebView) web.findViewById(R.id.webView);
        assertEquals(host() + "/wx/per-resume/preview/id/" + id[0], shadowOf(view).getLastLoadedUrl());

        // Delete: nothing happens before the dialog is confirmed.
        row(list, 0).findViewById(R.id.delete_layout).performClick();
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定删除该简历?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, list.getAdapter().getCount());
        row(list, 0).findViewById(R.id.delete_layout).performClick();
        idle();
        (ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> page.findViewById(R.id.ll_empty_resume).getVisibility() == View.VISIBLE);
        assertTrue(backend("api/per-resume/get-resumelist/user_id/" + user).getJSONArray("data").length() == 0);
    }

    @Test
    public void editorShowsEachSectionsStateAndRenames() throws Exception {
        login(user);
        String rid = newResume(user);
        backend("api/per-resume/create-selfintroduction", "resume_id", rid, "p_introduction", "勤奋", "status", "1");
        backend("api/per-resume/create-education", "resume_id", rid, "p_school", "复旦大学", "p_startdate", "2010-09",
                "p_enddate", "2014-06", "p_professional", "数学", "p_certificate", "5", "status", "1");
        CreateStandardResumeActivity hub = Robolectric.setupActivity(CreateStandardResumeActivity.class);
        waitUntil(() -> "未命名简历".equals(text(hub, R.id.text_resume_title)));
        assertEquals("完整", text(hub, R.id.text_comment_flag));
        assertEquals("完整", text(hub, R.id.text_education_flag));
        assertEquals("不完整", text(hub, R.id.text_personal_flag));
        assertEquals("不完整", text(hub, R.id.text_job_intension_flag));
        assertEquals("不完整", text(hub, R.id.text_experience_flag));

        hub.findViewById(R.id.btn_title).performClick();
        EditText name = (EditText) hub.titleInput;
        assertEquals("未命名简历", name.getText().toString());
        name.setText("");
        hub.renameDialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("简历名称不能为空！", toast());
        name.setText("前端工程师简历");
        hub.renameDialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("前端工程师简历", text(hub, R.id.text_resume_title));
        assertFalse(hub.renameDialog.isShowing());
        waitUntil(() -> "前端工程师简历".equals(backend("api/per-resume/create-resume/resume_id/" + rid)
                .getJSONObject("data").getString("resumename")));

        int[] rows = {R.id.btn_personal_infor, R.id.btn_job_intension, R.id.btn_work_comment, R.id.btn_education,
                R.id.btn_work_experience};
        Class<?>[] screens = {ResumePersonInforInputActivity.class, ResumeJobIntensionActivity.class,
                ResumeCommentMyActivity.class, ResumeMyEduActivity.class, ResumeMyJobExperienceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
