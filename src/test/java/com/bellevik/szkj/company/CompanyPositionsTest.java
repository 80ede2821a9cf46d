/*
 * Tests a company's position list and publish form against the local Backend. The first test
 * publishes through the form using every picker, checks the list after the list screen resumes,
 * uses the refresh button, then confirms the name, company, salary, experience and city through
 * backend search and detail calls. The second seeds a position with publishPosition, opens it from
 * the list, checks that the form is filled in, edits two pickers, and checks that the list and the
 * backend both show the change.
 */
package com.bellevik.szkj.company;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.bellevik.szkj.findjob.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CompanyPositionsTest extends EmployerTestBase {

    @Test
    public void aPositionPublishedWithThePickersListsRefreshesAndJobSeekersFindIt() throws Exception {
        loginCompany("13070000011", "Emp Weld Works");
        ActivityController<CompanyJobInforActivity> jobs = Robolectric.buildActivity(CompanyJobInforActivity.class).setup();
        CompanyJobInforActivity mine = jobs.get();
        // With no positions yet, titleText shows the publish prompt; startsWith allows any text
        // that follows it.
        waitUntil(() -> text(mine, R.id.titleText).startsWith("哎~~~快点来发布职位哦"));

        mine.findViewById(R.id.leftMenu).performClick();
        // On this screen leftMenu opens the publish form, which nextController checks by class.
        ActivityController<CompanyPuclicJobActivity> form = nextController(mine, CompanyPuclicJobActivity.class);
        CompanyPuclicJobActivity job = form.get();
        type(job, R.id.positionInput, "EmpWelder");
        type(job, R.id.headcoutInput, "3");
        type(job, R.id.jobAddressInput, "Emp Lane 7");
        type(job, R.id.descriptionInput, "TIG welding");
        type(job, R.id.welfare, "Meals");
        pick(form, R.id.cityBtn, 0, 0, 1);
        pick(form, R.id.educationBtn, 4);
        pick(form, R.id.salaryBtn, 4);
        pick(form, R.id.experinceBtn, 3);
        pick(form, R.id.jobStatusBtn, 0);
        assertEquals("本科", text(job, R.id.educationText));
        assertEquals("8000-10000元", text(job, R.id.salaryText));
        assertEquals("1-3年", text(job, R.id.expericneText));
        assertEquals("全职", text(job, R.id.jobStatusText));
        job.findViewById(R.id.saveJobBtn).performClick();
        waitUntil(job::isFinishing);
        assertEquals("发布成功", toast());
        form.pause().stop().destroy();

        // Pausing and then resuming the list screen is what reloads the list after the form
        // closes.
        jobs.pause().resume();
        ListView list = (ListView) mine.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row views reuse ids for other data: job_title_view shows the salary and date_view
        // the address.
        assertEquals("EmpWelder", row(list, 0, R.id.name_view));
        assertEquals("8000-10000元", row(list, 0, R.id.job_title_view));
        assertEquals("Emp Lane 7", row(list, 0, R.id.date_view));

        mine.findViewById(R.id.publishBtn).performClick();
        // The refresh result arrives as a toast, so the test polls for it.
        waitUntil(() -> "刷新成功".equals(toast()));

        // Searching by the unique name EmpWelder makes element 0 this position.
        JSONObject found = backend("api/position/search-position", "search", "EmpWelder").getJSONArray("data")
                .getJSONObject(0);
        assertEquals("Emp Weld Works", found.getString("company_name"));
        JSONObject detail = backend("api/position/detail", "id", found.getString("id")).getJSONObject("data");
        assertEquals("8000-10000元", detail.getString("salary"));
        assertEquals("1-3年", detail.getString("experience"));
        // The city is compared with whatever the form showed, not with a fixed string, so the
        // check holds whatever names the city picker lists.
        assertEquals(text(job, R.id.cityText), detail.getString("city"));
    }

    @Test
    public void aListedPositionOpensFilledInAndAnEditShowsInTheList() throws Exception {
        String company = loginCompany("13070000012", "Emp Edit Works");
        // The overrides follow the defaults, so the backend keeps count 2, salary 3 and a city
        // whose last code is null.
        String id = String.valueOf(publishPosition(company, "EmpFitter", "count", "2", "salary", "3",
                "city", "110000,110100,null"));
        ActivityController<CompanyJobInforActivity> jobs = Robolectric.buildActivity(CompanyJobInforActivity.class).setup();
        CompanyJobInforActivity mine = jobs.get();
        ListView list = (ListView) mine.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // A null view is passed, which works only because the screen's item-click handling does
        // not use the view argument.
        list.performItemClick(null, 0, 0);
        ActivityController<CompanyPuclicJobActivity> form = nextController(mine, CompanyPuclicJobActivity.class);
        CompanyPuclicJobActivity job = form.get();
        // publicJobId holds the clicked position's id as a string, matching String.valueOf of the
        // int that publishPosition returned.
        assertEquals(id, job.publicJobId);
        waitUntil(() -> text(job, R.id.positionInput).equals("EmpFitter"));
        assertEquals("2", text(job, R.id.headcoutInput));
        assertEquals("3000-5000元", text(job, R.id.salaryText));
        assertEquals("1-3年", text(job, R.id.expericneText));
        // A city whose last code is null shows as the single name asserted here.
        assertEquals("北京市", text(job, R.id.cityText));

        pick(form, R.id.salaryBtn, 6);
        pick(form, R.id.experinceBtn, 4);
        job.findViewById(R.id.saveJobBtn).performClick();
        waitUntil(job::isFinishing);
        assertEquals("修改成功", toast());
        form.pause().stop().destroy();

        jobs.pause().resume();
        // Waiting on the salary column confirms that the list reloaded with the edit; experience
        // is not shown in the row, so it is checked through the backend.
        waitUntil(() -> row(list, 0, R.id.job_title_view).equals("15000元以上"));
        assertEquals("3-5年", backend("api/position/detail", "id", id).getJSONObject("data").getString("experience"));
    }
}
