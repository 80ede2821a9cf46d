package com.bellevik.szkj.findjob.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.city.FirsrJobTypeActivity;
import com.bellevik.szkj.findjob.city.ProvinceActivity;
import com.bellevik.szkj.findjob.seacher.SelectJobTypeActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ResumeIntentionTest extends ResumeTestBase {
    static int user;

    @BeforeClass
    public static void account() throws Exception {
        user = newUser("13050000003", "pw0003");
    }

    /** Taps a row of a picker list and returns the screen it opened, if any; the picker closes. */
    static Activity pick(Activity picker, int list, int position) throws Exception {
        ListView rows = (ListView) picker.findViewById(list);
        rows.performItemClick(row(rows, position), position, position);
        assertTrue(picker.isFinishing());
        Intent next = shadowOf(picker).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    static String intention(String rid) throws Exception {
        JSONObject d = backend("api/per-resume/get-jobintent/resume_id/" + rid).getJSONObject("data");
        return String.join("|", d.getString("wantworktype"), d.getString("workplace"), d.getString("wantposttype"),
                d.getString("wantindustrytype"), d.getString("wantsalary"), d.getString("state"));
    }

    static String shown(Activity screen) {
        int[] ids = {R.id.add_et2, R.id.add_et3, R.id.add_et4, R.id.add_et5, R.id.add_et6, R.id.add_et7};
        String[] t = new String[ids.length];
        for (int i = 0; i < ids.length; i++) t[i] = text(screen, ids[i]);
        return String.join("|", t);
    }

    @Test
    public void jobIntentionLoadsPicksWithSixPickersAndSaves() throws Exception {
        login(user);
        String rid = newResume(user);
        backend("api/per-resume/create-jobintent", "resume_id", rid, "p_wantworktype", "1", "p_wantsalary", "3",
                "p_workplace", "440000,440300,440305", "p_state", "2", "p_wantposttype", "10101,10102",
                "p_wantindustrytype", "1001", "status", "1");
        ActivityController<ResumeJobIntensionActivity> c = Robolectric.buildActivity(ResumeJobIntensionActivity.class).setup();
        ResumeJobIntensionActivity form = c.get();
        String loaded = "全职|南山区|Java工程师,PHP工程师|互联网/电子商务|3000-5000元|目前在职，考虑换个环境";
        waitUntil(() -> shown(form).equals(loaded));

        form.findViewById(R.id.add_ll2).performClick();
        ListViewLocalJsonActivity list = next(form);
        assertEquals("工作性质", text(list, R.id.title_left_text));
        assertEquals("兼职", text(row((ListView) list.findViewById(R.id.listview_local), 1), R.id.local_name));
        pick(list, R.id.listview_local, 1);
        form.findViewById(R.id.add_ll6).performClick();
        pick(next(form), R.id.listview_local, 4);
        form.findViewById(R.id.add_ll7).performClick();
        pick(next(form), R.id.listview_local, 3);

        form.findViewById(R.id.add_ll3).performClick();
        Activity region = next(form);
        assertTrue(region instanceof ProvinceActivity);
        assertEquals(null, pick(pick(region, R.id.listView, 2), R.id.listView, 2));

        form.findViewById(R.id.add_ll4).performClick();
        SelectJobTypeActivity types = next(form);
        ExpandableListView groups = (ExpandableListView) types.findViewById(R.id.jobTypeGroup);
        ExpandableListView inner = (ExpandableListView) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        View python = inner.getExpandableListAdapter().getChildView(0, 3, false, null, inner);
        assertEquals("Python工程师", text(python, R.id.textView1));
        python.performClick();
        types.findViewById(R.id.close_btn).performClick();

        form.findViewById(R.id.add_ll5).performClick();
        Activity industry = next(form);
        assertTrue(industry instanceof FirsrJobTypeActivity);
        assertEquals("行业类别", text(industry, R.id.title_txt));
        assertEquals(null, pick(pick(industry, R.id.listView, 0), R.id.listView, 1));

        c.pause().resume();
        assertEquals("兼职|东莞市|Python工程师|计算机软件|8000-10000元|应届毕业生", shown(form));
        form.findViewById(R.id.add_button).performClick();
        assertTrue(form.isFinishing());
        c.pause().stop().destroy();
        waitUntil(() -> "保存成功".equals(toast()));
        assertEquals("兼职|东莞市|Python工程师|计算机软件|8000-10000元|应届毕业生", intention(rid));
    }

    @Test
    public void jobIntentionNamesTheFirstEmptyField() throws Exception {
        login(user);
        String rid = newResume(user);
        ResumeJobIntensionActivity form = Robolectric.setupActivity(ResumeJobIntensionActivity.class);
        idle();
        form.findViewById(R.id.add_button).performClick();
        assertEquals("工作性质不能为空!", toast());
        backend("api/per-resume/create-jobintent", "resume_id", rid, "p_wantworktype", "2", "p_wantsalary", "1",
                "p_workplace", "110000,110100,null", "p_wantposttype", "10101", "p_wantindustrytype", "1002", "status", "1");
        ResumeJobIntensionActivity again = Robolectric.setupActivity(ResumeJobIntensionActivity.class);
        waitUntil(() -> text(again, R.id.add_et2).equals("兼职"));
        again.findViewById(R.id.add_button).performClick();
        assertEquals("求职状态不能为空!", toast());
    }

    @Test
    public void localListsShowTheirRawFilesAndSaveNameAndCode() throws Exception {
        String[] first = {"初中及以下", "不限", "全职", "目前离职，可快速到岗", "2000元以下", "20人以下", "国有企业"};
        String[] keys = {"localName", "localExperinceName", "localJobStatusName", "localApplyJobName",
                "localHopeSalaryName", "localCompanySizeName", "localCompanyNatureName"};
        for (int p = 0; p < first.length; p++) {
            Intent i = new Intent().putExtra("position", String.valueOf(p)).putExtra("title", "第" + p + "项");
            i.setClassName("com.bellevik.szkj.findjob", ListViewLocalJsonActivity.class.getName());
            ListViewLocalJsonActivity list = open(i);
            assertEquals("第" + p + "项", text(list, R.id.title_left_text));
            assertEquals(View.GONE, list.findViewById(R.id.btn_confirm).getVisibility());
            ListView rows = (ListView) list.findViewById(R.id.listview_local);
            assertEquals(first[p], text(row(rows, 0), R.id.local_name));
            pick(list, R.id.listview_local, 1);
            assertEquals(text(row(rows, 1), R.id.local_name), session().getIntension(keys[p]));
            assertEquals("2", session().getIntension(keys[p].replace("Name", "Code")));
        }
    }

    @Test
    public void selfIntroductionLoadsSavesAndRefusesEmptyText() throws Exception {
        login(user);
        String rid = newResume(user);
        backend("api/per-resume/create-selfintroduction", "resume_id", rid, "p_introduction", "踏实肯干", "status", "1");
        ResumeCommentMyActivity form = Robolectric.setupActivity(ResumeCommentMyActivity.class);
        waitUntil(() -> "踏实肯干".equals(form.commentInput.getText().toString()));
        assertEquals("4/250", text(form, R.id.text_count));
        assertEquals(4, form.commentInput.getSelectionStart());
        EditText input = (EditText) form.findViewById(R.id.edit_text_comment);
        input.setText("   ");
        form.findViewById(R.id.btn_save_comment).performClick();
        assertEquals("自我评价不能为空！", toast());
        input.setText(" 五年后端开发经验 ");
        assertEquals("10/250", text(form, R.id.text_count));
        form.findViewById(R.id.btn_save_comment).performClick();
        assertTrue(form.isFinishing());
        waitUntil(() -> "保存成功".equals(toast()));
        assertEquals("五年后端开发经验", backend("api/per-resume/get-selfintroduction/resume_id/" + rid).getString("data"));
    }
}
