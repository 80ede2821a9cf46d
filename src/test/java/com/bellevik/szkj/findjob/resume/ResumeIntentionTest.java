/*
 * Tests the resume's job-intention form, the local list picker it opens, and the self-introduction
 * form, each against backend data. One account, made once in @BeforeClass, serves the tests that
 * log in, and each test makes its own resume. The intention test loads saved codes and checks the
 * form shows their names. It then replaces every field through its picker screen, saves, and reads
 * the stored names back from the backend.
 */
package com.bellevik.szkj.findjob.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.bellevik.szkj.findjob.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ResumeIntentionTest extends ResumeTestBase {
    static int user;
    /**
     * The six display fields are read in this order, and the expected '|'-joined strings below
     * follow it.
     */
    static final int[] FIELDS = {R.id.add_et2, R.id.add_et3, R.id.add_et4, R.id.add_et5, R.id.add_et6, R.id.add_et7};

    @BeforeClass
    public static void account() throws Exception {
        user = newUser("13050000003", "pw0003");
    }

    @Test
    public void jobIntentionLoadsPicksWithSixPickersAndSaves() throws Exception {
        login(user);
        String rid = newResume(user);
        put("create-jobintent", rid, "p_wantworktype", "1", "p_wantsalary", "3", "p_workplace", "440000,440300,440305",
                "p_wantposttype", "10101,10102", "p_wantindustrytype", "1001");
        ActivityController<ResumeJobIntensionActivity> c = Robolectric.buildActivity(ResumeJobIntensionActivity.class).setup();
        ResumeJobIntensionActivity form = c.get();
        // The sixth field, status, is empty because no state was stored, which is why the first
        // save fails with the status-required toast.
        waitUntil(() -> texts(form, FIELDS).equals("全职|南山区|Java工程师,PHP工程师|互联网/电子商务|3000-5000元|"));
        form.findViewById(R.id.add_button).performClick();
        assertEquals("求职状态不能为空!", toast());

        form.findViewById(R.id.add_ll2).performClick();
        Activity nature = next(form);
        assertEquals("工作性质", text(nature, R.id.title_left_text));
        // pick selects a row by position in the named list. Indices 1, 4 and 3 set work type,
        // salary and status.
        pick(nature, R.id.listview_local, 1);
        form.findViewById(R.id.add_ll6).performClick();
        pick(next(form), R.id.listview_local, 4);
        form.findViewById(R.id.add_ll7).performClick();
        pick(next(form), R.id.listview_local, 3);

        form.findViewById(R.id.add_ll3).performClick();
        // Picking row 2 twice walks two list levels, and the second pick opens no further screen,
        // so null comes back.
        assertNull(pick(pick(next(form), R.id.listView, 2), R.id.listView, 2));

        form.findViewById(R.id.add_ll4).performClick();
        Activity types = next(form);
        View python = leaf((ExpandableListView) types.findViewById(R.id.jobTypeGroup), 0, 0, 3);
        assertEquals("Python工程师", text(python, R.id.textView1));
        python.performClick();
        // One click on a job type and then close_btn sets it, and it replaces both earlier post
        // types.
        types.findViewById(R.id.close_btn).performClick();

        form.findViewById(R.id.add_ll5).performClick();
        Activity industry = next(form);
        assertEquals("行业类别", text(industry, R.id.title_txt));
        assertNull(pick(pick(industry, R.id.listView, 0), R.id.listView, 1));

        // The picks are read after a pause and resume, so they must survive the form resuming.
        c.pause().resume();
        String picked = "兼职|东莞市|Python工程师|计算机软件|8000-10000元|应届毕业生";
        assertEquals(picked, texts(form, FIELDS));
        form.findViewById(R.id.add_button).performClick();
        assertTrue(form.isFinishing());
        // The save toast is awaited only after the activity is destroyed, so it must not depend on
        // the form still being alive.
        c.pause().stop().destroy();
        waitUntil(() -> "保存成功".equals(toast()));
        JSONObject d = backend("api/per-resume/get-jobintent/resume_id/" + rid).getJSONObject("data");
        // The backend fields are joined in the form's field order so they compare with the same
        // picked string.
        assertEquals(picked, String.join("|", d.getString("wantworktype"), d.getString("workplace"),
                d.getString("wantposttype"), d.getString("wantindustrytype"), d.getString("wantsalary"), d.getString("state")));
    }

    @Test
    public void localListsShowTheirRawFilesAndSaveNameAndCode() throws Exception {
        String[] first = {"初中及以下", "不限", "全职", "目前离职，可快速到岗", "2000元以下", "20人以下", "国有企业"};
        String[] keys = {"localName", "localExperinceName", "localJobStatusName", "localApplyJobName",
                "localHopeSalaryName", "localCompanySizeName", "localCompanyNatureName"};
        // Position p selects which local list opens, and the expected first rows and the session
        // keys share that index.
        for (int p = 0; p < first.length; p++) {
            ListViewLocalJsonActivity list = open(new Intent(RuntimeEnvironment.getApplication(), ListViewLocalJsonActivity.class)
                    .putExtra("position", String.valueOf(p)).putExtra("title", "列表" + p));
            assertEquals("列表" + p, text(list, R.id.title_left_text));
            assertEquals(View.GONE, list.findViewById(R.id.btn_confirm).getVisibility());
            ListView rows = (ListView) list.findViewById(R.id.listview_local);
            assertEquals(first[p], text(row(rows, 0), R.id.local_name));
            pick(list, R.id.listview_local, 1);
            assertEquals(text(row(rows, 1), R.id.local_name), session().getIntension(keys[p]));
            // Picking row 1 stores its name under the Name key and code 2 under the matching Code
            // key, found by replacing Name with Code.
            assertEquals("2", session().getIntension(keys[p].replace("Name", "Code")));
        }
    }

    @Test
    public void selfIntroductionLoadsSavesAndRefusesEmptyText() throws Exception {
        login(user);
        String rid = newResume(user);
        put("create-selfintroduction", rid, "p_introduction", "踏实肯干");
        ResumeCommentMyActivity form = Robolectric.setupActivity(ResumeCommentMyActivity.class);
        waitUntil(() -> "踏实肯干".equals(form.commentInput.getText().toString()));
        // The counter shows length over 250, and the cursor is placed after the loaded text.
        assertEquals("4/250", text(form, R.id.text_count));
        assertEquals(4, form.commentInput.getSelectionStart());
        type(form, R.id.edit_text_comment, "   ");
        form.findViewById(R.id.btn_save_comment).performClick();
        // Text made only of spaces counts as empty.
        assertEquals("自我评价不能为空！", toast());
        type(form, R.id.edit_text_comment, " 五年后端开发经验 ");
        // The counter counts the typed text with its spaces, 1 + 8 + 1 = 10, while the value saved
        // below is trimmed.
        assertEquals("10/250", text(form, R.id.text_count));
        form.findViewById(R.id.btn_save_comment).performClick();
        assertTrue(form.isFinishing());
        waitUntil(() -> "保存成功".equals(toast()));
        assertEquals("五年后端开发经验", backend("api/per-resume/get-selfintroduction/resume_id/" + rid).getString("data"));
    }
}
