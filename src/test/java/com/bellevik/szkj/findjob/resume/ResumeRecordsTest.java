/*
 * Robolectric tests cover the education and work-experience sections of a resume. Each test opens
 * a section list for a fresh current resume and adds a record through its form, with validation
 * toasts, date dialogs and picker screens. It checks the row text, edits the record through a row
 * click and deletes it through the long-press dialog. The helpers encode the shared rules: date
 * dialogs use zero-based months and a neutral button for "至今", and saves wait for both the form
 * closing and the success toast.
 */
package com.bellevik.szkj.findjob.resume;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.frame.DatePickerHelper;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ResumeRecordsTest extends ResumeTestBase {
    /**
     * One account is shared by both list tests; section() gives each its own new resume, so each
     * starts empty.
     */
    static int user;

    @BeforeClass
    public static void account() throws Exception {
        user = newUser("13050000004", "pw0004");
    }

    /** Opens a date dialog, checks the month it starts on, then sets year-month, or "至今" when year is 0. */
    static void date(Activity form, int button, String starts, int year, int month) {
        form.findViewById(button).performClick();
        DatePicker picker = (DatePicker) dialog().findViewById(R.id.datapicker);
        // getMonth is zero-based, so one is added; the expected string is not zero-padded, e.g.
        // "2012-9".
        assertEquals(starts, picker.getYear() + "-" + (picker.getMonth() + 1));
        // The day is fixed at 1; updateDate(2010, 8, 1) for month 9 gives September.
        if (year != 0) picker.updateDate(year, month - 1, 1);
        // The neutral button writes "至今" in place of a date.
        press(year == 0 ? BUTTON_NEUTRAL : BUTTON_POSITIVE);
    }

    /** Saves a form and waits until it closes with the stand-in's answer. */
    static void save(Activity form, int button) throws Exception {
        // Clearing toasts first stops an earlier success toast from satisfying the wait.
        ShadowToast.reset();
        form.findViewById(button).performClick();
        waitUntil(() -> form.isFinishing() && "保存成功".equals(toast()));
    }

    /** Long-presses row 0: 取消 (positive slot) keeps it, 确定 (negative slot) deletes it. */
    static void delete(Activity screen, ListView list, int empty, String question) throws Exception {
        // The positive slot comes first and is labelled cancel, so the row survives; the negative
        // slot then deletes it.
        for (int slot : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            // The long-click listener is invoked directly with row 0 and position 0.
            list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
            assertEquals(question, shadowOf(dialog()).getMessage().toString());
            assertEquals(slot == BUTTON_POSITIVE ? "取消" : "确定", dialog().getButton(slot).getText().toString());
            press(slot);
            if (slot == BUTTON_POSITIVE) assertEquals(1, list.getAdapter().getCount());
        }
        // The delete runs on the backend; the empty view appears once the list has reloaded.
        waitUntil(() -> screen.findViewById(empty).getVisibility() == View.VISIBLE);
    }

    /** Opens the list screen of a section for a new resume; it shows its empty view. */
    static <T extends Activity> ActivityController<T> section(Class<T> screen, int empty) throws Exception {
        login(user);
        // newResume stores the new id as the current resume, so the section opens with no records.
        newResume(user);
        ActivityController<T> c = Robolectric.buildActivity(screen).setup();
        waitUntil(() -> c.get().findViewById(empty).getVisibility() == View.VISIBLE);
        return c;
    }

    @Test
    public void educationListAddEditAndDelete() throws Exception {
        ActivityController<ResumeMyEduActivity> c = section(ResumeMyEduActivity.class, R.id.ll_empty_edu);
        ListView list = (ListView) c.get().findViewById(R.id.lv_resume_edu);
        c.get().findViewById(R.id.rl_add).performClick();
        ActivityController<AddEduBackgroundActivity> f = nextController(c.get(), AddEduBackgroundActivity.class);
        AddEduBackgroundActivity form = f.get();
        // Saving an empty form is refused on the school first.
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("学校不能为空！", toast());
        type(form, R.id.text_formation_school, "复旦大学");
        // An empty start field opens its dialog on 2012-9 and the end field on 2015-6; the end is
        // then set to "至今".
        date(form, R.id.btn_start_date, "2012-9", 2010, 9);
        date(form, R.id.btn_end_date, "2015-6", 0, 0);
        type(form, R.id.text_formation_profession, "数学");
        // With school and dates filled, the missing degree is the next refusal.
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("学历不能为空！", toast());
        form.findViewById(R.id.btn_educationLevel).performClick();
        Activity levels = next(form);
        assertEquals("学历学位", text(levels, R.id.title_left_text));
        // Row 4 of the degree list gives the degree shown after the form resumes.
        pick(levels, R.id.listview_local, 4);
        f.pause().resume();
        assertEquals("本科", text(form, R.id.text_educationLevel));
        save(form, R.id.btn_add);

        int[] rowIds = {R.id.job_record_school, R.id.job_record_major, R.id.job_record_duration};
        c.pause().resume();
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // Rows join the dates with "\t至\t" and separate degree and major with tabbed pipes.
        assertEquals("复旦大学|本科\t\t|\t\t数学|2010-09\t至\t至今", texts(row(list, 0), rowIds));

        list.performItemClick(row(list, 0), 0, 0);
        AddEduBackgroundActivity edit = next(c.get());
        waitUntil(() -> "复旦大学".equals(text(edit, R.id.text_formation_school)));
        assertEquals("2010-09|至今|数学|本科", texts(edit, R.id.text_start_year, R.id.text_end_year,
                R.id.text_formation_profession, R.id.text_educationLevel));
        // The start dialog now opens on the saved month instead of the empty-field default.
        date(edit, R.id.btn_start_date, "2010-9", 2011, 9);
        type(edit, R.id.text_formation_profession, "应用数学");
        save(edit, R.id.btn_add);
        c.pause().resume();
        // The list reloads asynchronously, so the edited row is polled rather than asserted once.
        waitUntil(() -> texts(row(list, 0), rowIds).equals("复旦大学|本科\t\t|\t\t应用数学|2011-09\t至\t至今"));

        delete(c.get(), list, R.id.ll_empty_edu, "你确定删除该教育经历?");
    }

    @Test
    public void workExperienceListAddEditAndDelete() throws Exception {
        ActivityController<ResumeMyJobExperienceActivity> c = section(ResumeMyJobExperienceActivity.class, R.id.ll_empty_jobs);
        ListView list = (ListView) c.get().findViewById(R.id.lv_resume_jobs);
        c.get().findViewById(R.id.rl_add_job).performClick();
        ActivityController<AddWorkExperienceActivity> f = nextController(c.get(), AddWorkExperienceActivity.class);
        AddWorkExperienceActivity form = f.get();
        form.findViewById(R.id.btn_save_experience).performClick();
        assertEquals("公司名称不能为空！", toast());
        type(form, R.id.text_company_name, "星河科技");
        // An empty start field opens on 2012-10 and the end field on 2014-12.
        date(form, R.id.btn_work_start_date, "2012-10", 2016, 3);
        date(form, R.id.btn_work_end_date, "2014-12", 2019, 8);
        form.findViewById(R.id.btn_jobType).performClick();
        Activity types = next(form);
        assertEquals("职位类别", text(types, R.id.title_txt));
        // Job types have two levels; industries have three, and the last level uses the
        // frame_listv list.
        assertNull(pick(pick(types, R.id.listView, 0), R.id.listView, 1));
        form.findViewById(R.id.btn_industryType).performClick();
        Activity industries = next(form);
        assertEquals("行业类别", text(industries, R.id.title_txt));
        assertNull(pick(pick(pick(industries, R.id.listView, 0), R.id.listView, 0), R.id.frame_listv, 2));
        f.pause().resume();
        // The form resumes to read back the two picker results.
        assertEquals("计算机软件|软件工程师", texts(form, R.id.text_jobType, R.id.text_industryType));
        type(form, R.id.text_title, "后端工程师");
        type(form, R.id.text_monthly_salary, "15000");
        type(form, R.id.text_description, "负责订单系统");
        save(form, R.id.btn_save_experience);

        int[] rowIds = {R.id.jobs_view, R.id.interview_date, R.id.interview_place};
        c.pause().resume();
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("星河科技|后端工程师|2016-03\t至\t2019-08", texts(row(list, 0), rowIds));

        list.performItemClick(row(list, 0), 0, 0);
        AddWorkExperienceActivity edit = next(c.get());
        waitUntil(() -> "星河科技".equals(text(edit, R.id.text_company_name)));
        assertEquals("2016-03|2019-08|计算机软件|软件工程师|后端工程师|15000|负责订单系统", texts(edit,
                R.id.text_work_start_year, R.id.text_work_end_year, R.id.text_jobType, R.id.text_industryType,
                R.id.text_title, R.id.text_monthly_salary, R.id.text_description));
        // The end dialog opens on 2014-12 here too, and the neutral button sets the end to "至今".
        date(edit, R.id.btn_work_end_date, "2014-12", 0, 0);
        type(edit, R.id.text_title, "架构师");
        save(edit, R.id.btn_save_experience);
        c.pause().resume();
        waitUntil(() -> texts(row(list, 0), rowIds).equals("星河科技|架构师|2016-03\t至\t至今"));

        delete(c.get(), list, R.id.ll_empty_jobs, "你确定删除该工作经历?");
    }

    @Test
    public void aDateDialogWithAnEmptyStartOpensOnToday() {
        Activity form = Robolectric.setupActivity(AddEduBackgroundActivity.class);
        // An empty start string makes DatePickerHelper open on today, so only the current year is
        // checked.
        new DatePickerHelper(form, "").showDateDialog(new TextView(form));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), ((DatePicker) dialog().findViewById(R.id.datapicker)).getYear());
    }
}
