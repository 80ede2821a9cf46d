/*
 * Covers the job detail screen that JobTestBase.open starts. One activity shows the job, then the
 * company with its other jobs after companyButton. Applying goes through a resume dialog held by
 * JobDeatilFragment, and the answer changes the apply button. Guests get a login prompt instead,
 * and seekers without a resume get a toast. Empty parts are hidden. Each test publishes its own
 * company under a distinct phone number.
 */
package com.bellevik.szkj.findjob.company.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bellevik.szkj.findjob.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class JobDetailTest extends JobTestBase {

    @Test
    public void jobPageShowsTheFieldsAndCompanyPageShowsTheCompanyOfThatJob() throws Exception {
        // The ids come back in argument order: jobs[0] is opened, and jobs[1] must appear among
        // the company's other jobs.
        int[] jobs = publish("13040000001", "Mine 云帆软件", "Mine Java 工程师", "Mine 测试工程师");
        JobCompanyActivity detail = open(jobs[0]);
        // open waits only for some title; this waits for the exact one.
        waitUntil(() -> text(detail, R.id.postTitleView).equals("Mine Java 工程师"));
        assertEquals("5000-8000元", text(detail, R.id.postSalaryView));
        // The company name and work type are joined with tab, pipe, tab.
        assertEquals("Mine 云帆软件\t|\t全职", text(detail, R.id.postCompanyView));
        assertEquals("本科", text(detail, R.id.postEducationView));
        assertEquals("1-3年", text(detail, R.id.postExperienceView));
        assertEquals("科技园一栋", text(detail, R.id.postWorkplaceView));
        assertEquals("3", text(detail, R.id.postNumberView));
        assertEquals("会 Java", text(detail, R.id.postRequirementView));
        assertEquals("五险一金", text(detail, R.id.postRemarkView));
        // The post time is whatever the server sets, so only its presence is checked.
        assertFalse(text(detail, R.id.postTimeView).isEmpty());
        assertEquals("投递简历", text(detail, R.id.applyButton));
        assertEquals("加入黑名单", text(detail, R.id.blacklistButton));

        // The company button switches the same activity to the company view.
        detail.findViewById(R.id.companyButton).performClick();
        waitUntil(() -> text(detail, R.id.companyNameView).equals("Mine 云帆软件"));
        // Scale and nature are shown as labels built from the codes "3" and "2" that publish
        // stores.
        assertEquals("100-499人", text(detail, R.id.companyScaleView));
        assertEquals("民营企业", text(detail, R.id.companyNatureView));
        assertEquals("深圳市南山区", text(detail, R.id.companyAddressView));
        assertEquals("www.logistics.example", text(detail, R.id.companyWebsiteView));
        assertEquals("0755-8888", text(detail, R.id.companyContactView));
        assertEquals("做物流软件", text(detail, R.id.companyDescView));
        ListView others = (ListView) detail.findViewById(R.id.listView);
        // The company's list leaves out the job being shown, so of the two positions one row
        // remains.
        assertEquals(1, others.getAdapter().getCount());
        View row = row(others, 0);
        assertEquals("Mine 测试工程师", text(row, R.id.job_posting_title));

        // Tapping another job starts a new detail page carrying its id in seachJobId and finishes
        // this one.
        others.performItemClick(row, 0, 0);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(JobCompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(jobs[1]), next.getStringExtra("seachJobId"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void applyWithTheResumeChosenInTheDialogThenAgain() throws Exception {
        int[] jobs = publish("13040000002", "Mine 海港物流", "Mine 调度员");
        login("13040000003", "Mine 李雷");
        // This page is opened before applying, so it keeps offering the application.
        JobCompanyActivity stale = open(jobs[0]);
        JobCompanyActivity detail = open(jobs[0]);
        waitUntil(() -> text(detail, R.id.applyButton).equals("投递简历") && text(stale, R.id.applyButton).equals("投递简历"));

        JobDeatilFragment page = apply(detail);
        // The dialog lists the seeker's resumes, and register created exactly one.
        assertEquals("Mine 简历", row(page.resumeListView, 0, R.id.resume_name_view));
        page.resumeListView.performItemClick(null, 0, 0);
        waitUntil(() -> !page.resumeDialog.isShowing());
        assertEquals("投递成功", toast());
        // On success the button changes its label and stops being clickable, which blocks a second
        // application from this page.
        assertEquals("已经申请", text(detail, R.id.applyButton));
        assertFalse(detail.findViewById(R.id.applyButton).isClickable());

        // A page opened before the application still offers it; the server answers 100.
        JobDeatilFragment again = apply(stale);
        again.resumeListView.performItemClick(null, 0, 0);
        waitUntil(() -> "您已投递过该职位".equals(toast()));
        // A refused application leaves the stale page's label unchanged.
        assertEquals("投递简历", text(stale, R.id.applyButton));
        // A newly opened page reads the applied state from the server.
        JobCompanyActivity fresh = open(jobs[0]);
        waitUntil(() -> text(fresh, R.id.applyButton).equals("已经申请"));
    }

    @Test
    public void loginAndResumeChecksAndEmptyPartsHidden() throws Exception {
        int[] jobs = publish("13040000004", "Mine 街角书店", "Mine 店员");
        // Clearing the welfare text hides the divider line checked below.
        backend("api/com-company/edit-position", "id", "" + jobs[0], "welfare", "");
        // An unset website comes from the server as null, which the parser reads as the text "null".
        backend("api/com-company/updatecompanyinfo", "id", backend("api/position/detail/id/" + jobs[0]).getJSONObject("data").getString("companyid"), "website", "null");
        JobCompanyActivity guest = open(jobs[0]);
        waitUntil(() -> text(guest, R.id.postTitleView).equals("Mine 店员"));
        assertEquals(View.GONE, guest.findViewById(R.id.line).getVisibility());
        for (int button : new int[]{R.id.applyButton, R.id.blacklistButton}) {
            // The reset means dialog() returns the dialog this click opens, not one from the
            // previous button.
            ShadowAlertDialog.reset();
            guest.findViewById(button).performClick();
            assertEquals("您还没有登录，去登录?", shadowOf(dialog()).getMessage().toString());
        }
        guest.findViewById(R.id.companyButton).performClick();
        waitUntil(() -> text(guest, R.id.companyNameView).equals("Mine 街角书店"));
        // A company with a single position has no other jobs, so the list is hidden.
        assertEquals(View.GONE, guest.findViewById(R.id.listView).getVisibility());
        // The website text "null" is shown as an empty string.
        assertEquals("", text(guest, R.id.companyWebsiteView));

        // This user has no resume, so the apply check should fail before any dialog opens.
        newUser("13040000005", "pw1234");
        login("13040000005");
        JobCompanyActivity user = open(jobs[0]);
        waitUntil(() -> text(user, R.id.postTitleView).equals("Mine 店员"));
        JobDeatilFragment page = (JobDeatilFragment) user.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        user.findViewById(R.id.applyButton).performClick();
        waitUntil(() -> "无可投递简历!".equals(toast()));
        // With no resume to send, the dialog never opens.
        assertFalse(page.resumeDialog.isShowing());
    }

    /**
     * Clicks apply and waits for the resume dialog, then returns the fragment so the caller can
     * reach its list and dialog.
     */
    private static JobDeatilFragment apply(JobCompanyActivity a) throws Exception {
        JobDeatilFragment page = (JobDeatilFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        a.findViewById(R.id.applyButton).performClick();
        waitUntil(() -> page.resumeDialog.isShowing());
        return page;
    }
}
