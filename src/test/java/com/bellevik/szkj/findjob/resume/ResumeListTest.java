/*
 * Robolectric tests drive the resume tab of the main screen, the resume editor hub and the resume
 * preview against the test backend. Each test logs in and builds the screen, then acts through
 * clicks. It polls with waitUntil for results that arrive asynchronously, and checks both the
 * views and what the backend returns. The shared session prefs, above all "resumeId", link the
 * list, the editor and the preview to one resume. The two accounts are created once per class;
 * every test logs one of them in before building any screen.
 */
package com.bellevik.szkj.findjob.resume;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.stub.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ResumeListTest extends ResumeTestBase {
    /**
     * user gets fresh resumes per test through newResume, while owner is kept for the list test,
     * whose counts via stored() assume owner starts with no resumes.
     */
    static int user, owner;

    @BeforeClass
    public static void account() throws Exception {
        user = newUser("13050000001", "pw0001");
        owner = newUser("13050000005", "pw0005");
    }

    /**
     * Counts owner's resumes by reading the backend's resume list directly, so deletions are
     * checked at the source rather than in the UI.
     */
    static int stored() throws Exception {
        return backend("api/per-resume/get-resumelist/user_id/" + owner).getJSONArray("data").length();
    }

    @Test
    public void resumeTabCreatesRefreshesTogglesPreviewsAndDeletes() throws Exception {
        login(owner);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        // The loop keeps the last ResumeFragment found; if none is attached, tab stays null and
        // getView below throws.
        ResumeFragment tab = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof ResumeFragment) tab = (ResumeFragment) f;
        View page = tab.getView();
        ListView list = (ListView) page.findViewById(R.id.lv_resume);
        // owner has no resume yet, so the first load must end on the empty view before any create
        // is tried.
        waitUntil(() -> page.findViewById(R.id.ll_empty_resume).getVisibility() == View.VISIBLE);

        // A failed create takes the progress down and opens nothing.
        Backend.failNext("create-resume/resume_id/0");
        // The failed create leaves no progress dialog showing and starts no activity, so
        // peekNextStartedActivity stays null.
        page.findViewById(R.id.tv_create_resume).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main.get()).peekNextStartedActivity());

        // Create: the editor is started only once the new resume's id is stored.
        session().saveUserPref("resumeId", "stale");
        page.findViewById(R.id.tv_create_resume).performClick();
        // Right after the click nothing is started yet: the editor waits for the server's answer.
        assertNull(shadowOf(main.get()).peekNextStartedActivity());
        // A one-element array is used because the polling lambda can only capture effectively
        // final locals.
        String[] id = new String[1];
        // getNextStartedActivity consumes each started intent, and the pref is read in the same
        // poll, so id[0] is what was stored when the editor was first seen.
        waitUntil(() -> {
            Intent editor = shadowOf(main.get()).getNextStartedActivity();
            id[0] = session().getUserPref("resumeId");
            return editor != null && editor.getComponent().getClassName().equals(CreateStandardResumeActivity.class.getName());
        });
        // Cycling the activity mirrors coming back from the editor; the list then replaces the
        // empty view.
        main.pause().resume();
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // The first row's id equals the pref captured at editor start, showing the pref no longer
        // holds "stale".
        assertEquals(id[0], String.valueOf(tab.resumes.get(0).getId()));
        // A new resume carries the default title and the secret flag.
        assertEquals("未命名简历|保密", texts(row(list, 0), R.id.name, R.id.secret_text));

        // Refresh; online and offline: the shown state follows the stored one.
        row(list, 0).findViewById(R.id.expand_btn).performClick();
        // The expand button triggers a refresh whose success is reported only by toast.
        waitUntil(() -> "刷新成功！".equals(toast()));
        row(list, 0).findViewById(R.id.open_layout).performClick();
        // Each tap on the open layout flips the row's flag, and the test waits for the text to
        // follow the server: first to open, then back to secret.
        waitUntil(() -> "开放".equals(text(row(list, 0), R.id.secret_text)));
        row(list, 0).findViewById(R.id.open_layout).performClick();
        waitUntil(() -> "保密".equals(text(row(list, 0), R.id.secret_text)));

        // Preview: the row opens the stand-in's preview page in the web view.
        row(list, 0).performClick();
        // idle runs the main looper so the click's activity start is recorded before next() opens
        // it.
        idle();
        // The expected URL is host() plus the preview path plus the resume id captured at create.
        assertEquals(host() + "/wx/per-resume/preview/id/" + id[0], loadedUrl(next(main.get())));

        // Delete, after the dialog: cancel keeps the resume, confirm deletes it.
        row(list, 0).findViewById(R.id.delete_layout).performClick();
        // The delete dialog is shown through the looper, hence idle before reading its message.
        idle();
        assertEquals("你确定删除该简历?", shadowOf(dialog()).getMessage().toString());
        // The negative button cancels: the backend still holds one resume.
        press(BUTTON_NEGATIVE);
        assertEquals(1, stored());
        row(list, 0).findViewById(R.id.delete_layout).performClick();
        idle();
        // The positive button confirms; the tab then returns to its empty view and the backend
        // count drops to zero.
        press(BUTTON_POSITIVE);
        waitUntil(() -> page.findViewById(R.id.ll_empty_resume).getVisibility() == View.VISIBLE);
        assertEquals(0, stored());
    }

    @Test
    public void editorShowsEachSectionsStateAndRenames() throws Exception {
        login(user);
        // newResume also stores the id as the current resume, which the hub opens.
        String rid = newResume(user);
        put("create-selfintroduction", rid, "p_introduction", "勤奋");
        // Only the self-introduction and education sections are filled, so in the flag order
        // personal, intention, comment, education, experience, the third and fourth read complete.
        put("create-education", rid, "p_school", "复旦大学", "p_startdate", "2010-09", "p_professional", "数学");
        CreateStandardResumeActivity hub = Robolectric.setupActivity(CreateStandardResumeActivity.class);
        waitUntil(() -> "未命名简历".equals(text(hub, R.id.text_resume_title)));
        assertEquals("不完整|不完整|完整|完整|不完整", texts(hub, R.id.text_personal_flag, R.id.text_job_intension_flag,
                R.id.text_comment_flag, R.id.text_education_flag, R.id.text_experience_flag));

        // Opening the rename dialog prefills the current title.
        hub.findViewById(R.id.btn_title).performClick();
        assertEquals("未命名简历", hub.titleInput.getText().toString());
        // An empty title is refused with a toast and nothing is renamed.
        hub.titleInput.setText("");
        hub.renameDialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("简历名称不能为空！", toast());
        hub.titleInput.setText("前端工程师简历");
        // A valid title updates the hub's header at once and closes the dialog; the backend copy
        // is then polled until it matches.
        hub.renameDialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("前端工程师简历", text(hub, R.id.text_resume_title));
        assertFalse(hub.renameDialog.isShowing());
        waitUntil(() -> "前端工程师简历".equals(backend("api/per-resume/create-resume/resume_id/" + rid)
                .getJSONObject("data").getString("resumename")));
    }

    @Test
    public void previewScreenShowsTheStoredResume() throws Exception {
        login(user);
        String rid = newResume(user);
        // The live-city code has three levels; the hukou code ends in null, so only two levels are
        // named.
        put("create-user", rid, "p_name", "周明", "p_sex", "男", "p_birth", "1992-11", "p_live_city", "110000,110100,110105",
                "p_hukou", "310000,310100,null", "p_tel", "13050000031", "p_email", "zhou@example.com");
        put("create-selfintroduction", rid, "p_introduction", "沟通顺畅");
        put("create-education", rid, "p_school", "浙江大学", "p_startdate", "2010-09", "p_enddate", "2014-06",
                "p_professional", "软件工程", "p_certificate", "5");
        put("create-workexperience", rid, "p_companyname", "云帆网络", "p_workstartdate", "2015-07", "p_workenddate", "至今",
                "p_comindustrytype", "1002", "p_position", "测试工程师", "p_salary", "9000", "p_description", "接口测试");
        // The companyToLookResumeId extra is what makes the invite-interview button appear
        // (checked below).
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ResumePreviewActivity.class)
                .putExtra("resumeID", rid).putExtra("companyToLookResumeId", "11");
        ResumePreviewActivity preview = Robolectric.buildActivity(ResumePreviewActivity.class, i).setup().get();
        waitUntil(() -> "周明".equals(text(preview, R.id.nameText)));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.inviteInterview).getVisibility());
        // ageText joins its parts with tab-pipe separators and leaves empty slots for missing
        // ones; the hukou shows the city-level name because its last level is null, while the live
        // city shows the county.
        assertEquals("男\t|\t\t|\t\t|\t\t|\t\t|\t户口 : 上海市\t|\t现居 : 朝阳区", text(preview, R.id.ageText));
        // The self-introduction is shown in find_status_text behind two leading tabs.
        assertEquals("1992-11|朝阳区|上海市|zhou@example.com|13050000031|\t\t沟通顺畅", texts(preview, R.id.birthdayText,
                R.id.local_address_text, R.id.hukou_text, R.id.emailText, R.id.myPhoneText, R.id.find_status_text));
        // The education dates are joined with "--", and the certificate code is shown by its
        // degree name.
        assertEquals("2010-09--2014-06|浙江大学\t|\t本科\t|\t软件工程", texts(row((ListView) preview.findViewById(
                R.id.education_list), 0), R.id.resume_summary_date, R.id.resume_summary_deatils));
        // The industry code is shown by its name, and an end date of "至今" passes through
        // unchanged.
        assertEquals("2015-07--至今|公司:云帆网络\t|\t行业:计算机软件\t|\t职位:测试工程师\t|\t薪金:9000|接口测试", texts(row((ListView)
                preview.findViewById(R.id.work_exp_list), 0), R.id.resume_job_duration, R.id.resume_job_briefs, R.id.resume_job_desc));
    }
}
