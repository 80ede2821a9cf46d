/*
 * Drives the employer's resume screens end to end. Each test seeds job seekers and a company
 * through the EmployerTestBase helpers, then reaches resumes in one of three ways: the filters on
 * CompanyMainActivity, the keyword input screen, or the received-resumes inbox. A row opens a
 * resume preview, and from there an invite goes out through CompanyPublicInterviewActivity. Every
 * test checks the row texts and also what the backend recorded, by reading the seeker's interview
 * list. titles and invite wait on asynchronous loads with waitUntil before they read any view.
 */
package com.bellevik.szkj.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CompanyResumesTest extends EmployerTestBase {

    /**
     * A work start as "yyyy-MM" two years back. LocalDate.toString gives ISO "yyyy-MM-dd", and
     * substring(0, 7) keeps only the year and month. Because the value rolls with the clock, the
     * seeker falls in the "1-3年" experience pick on any run, and the row text check expects this
     * exact string.
     */
    static final String TWO_YEARS_AGO = LocalDate.now().minusYears(2).toString().substring(0, 7);

    /** Titles of the rows a resume search shows, once loaded. */
    static List<String> titles(ListView list) throws Exception {
        // The list has no adapter until the search call returns, so calling
        // getAdapter().getCount() before then would throw a NullPointerException.
        waitUntil(() -> list.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        // Each title is read through the adapter position with row, so rows scrolled off the
        // screen are collected too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(row(list, i, R.id.id_job_pulish_msg_title));
        return titles;
    }

    /** On a resume page: taps invite, sends the message, and waits for the screen to close. */
    static void invite(Activity page, String message) throws Exception {
        // The invite button must already be visible on the resume page; the click below only works
        // when it is.
        assertEquals(View.VISIBLE, page.findViewById(R.id.companyToResumeView).getVisibility());
        page.findViewById(R.id.companyToResumeView).performClick();
        // The send screen is the activity the invite click started.
        CompanyPublicInterviewActivity send = next(page);
        type(send, R.id.input, message);
        send.findViewById(R.id.send).performClick();
        // The send is asynchronous, so this waits for the screen to finish instead of sleeping,
        // and reads the toast only afterwards.
        waitUntil(send::isFinishing);
        assertEquals("邀请已发送", toast());
    }

    @Test
    public void searchByTheThreeFiltersListsTheMatchingResumesAndARowOpensItsPreview() throws Exception {
        // Only this seeker matches all three picks: its work start falls in 1-3 years, its work
        // type is "1" and its industry is "1001". Element [1] of the returned pair is the resume
        // id, which the preview URL ends with.
        String hit = seeker("13070000021", "Emp filter hit", "Emp Hu", TWO_YEARS_AGO, "1", "1001")[1];
        // This seeker differs from the hit only in experience ("无工作经验"), so the experience pick
        // alone must exclude it.
        seeker("13070000022", "Emp filter novice", "Emp Ma", "无工作经验", "1", "1001");
        // This seeker differs only in work type "2", so the "全职" status pick must exclude it.
        seeker("13070000023", "Emp filter parttime", "Emp Lu", TWO_YEARS_AGO, "2", "1001");
        loginCompany("13070000024", "Emp Filter Co");
        ActivityController<CompanyMainActivity> main = Robolectric.buildActivity(CompanyMainActivity.class).setup();
        // The type picker goes two levels deep (row 0, then row 0). Experience and status each
        // take one row.
        pick(main, R.id.typeBtn, 0, 0);
        pick(main, R.id.experienceBtn, 3);
        pick(main, R.id.statusBtn, 0);
        // The labels show that each pick was written back to the main screen before the search is
        // run.
        assertEquals("互联网/电子商务", text(main.get(), R.id.jobTypeText));
        assertEquals("1-3年", text(main.get(), R.id.experienceText));
        assertEquals("全职", text(main.get(), R.id.statusText));

        main.get().findViewById(R.id.searchBtn).performClick();
        CompanySearchResumeActivity results = next(main.get());
        ListView list = (ListView) results.findViewById(R.id.lv_music);
        // Seekers from other tests may also match, so the checks look for membership rather than
        // an exact list.
        List<String> found = titles(list);
        assertTrue(found.contains("Emp filter hit"));
        assertFalse(found.contains("Emp filter novice"));
        assertFalse(found.contains("Emp filter parttime"));
        int at = found.indexOf("Emp filter hit");
        // A row's second line joins the work type label and the work start with tab, pipe, tab,
        // for example "全职\t|\t" followed by TWO_YEARS_AGO.
        assertEquals("全职\t|\t" + TWO_YEARS_AGO, row(list, at, R.id.ic_job_pulish_msg_company));

        list.performItemClick(null, at, at);
        // The preview is a web page whose URL is ApiUrls.wxPreviewResumeUrl followed by the resume
        // id.
        assertEquals(ApiUrls.wxPreviewResumeUrl + hit, loadedUrl(next(results)));
    }

    @Test
    public void aKeywordWithASpaceFindsTheResumeAndTheInvitationReachesTheCandidate() throws Exception {
        // dana[0] is the user id, used to read the interviews; dana[1] is the resume id.
        String[] dana = seeker("13070000031", "Emp keyword Dana", "Emp Dana", TWO_YEARS_AGO, "1", "1001");
        loginCompany("13070000032", "Emp Keyword Co");
        CompanyMainActivity main = Robolectric.setupActivity(CompanyMainActivity.class);
        // Tapping locationBtn opens the keyword input screen, which holds input_text and
        // search_button.
        main.findViewById(R.id.locationBtn).performClick();
        Activity input = next(main);
        // The keyword contains a space, and it must still find exactly the one resume whose title
        // contains both words.
        type(input, R.id.input_text, "Emp keyword");
        input.findViewById(R.id.search_button).performClick();
        CompanySearchResumeActivity results = next(input);
        ListView list = (ListView) results.findViewById(R.id.lv_music);
        // Here the whole list is compared, because no other seeker's title contains this keyword.
        assertEquals("[Emp keyword Dana]", titles(list).toString());

        list.performItemClick(null, 0, 0);
        invite(next(results), "Come on Monday at 10");

        // Entry 0 of the interview list is read, since this seeker has received only this one
        // invitation.
        JSONObject got = backend("api/per-interview/getinterviewlist", "user_id", dana[0]).getJSONArray("data")
                .getJSONObject(0);
        assertEquals("Emp Keyword Co", got.getString("companyname"));
        assertEquals("Come on Monday at 10", got.getString("message"));
    }

    @Test
    public void receivedResumesShowARowOpensItForAnInviteAndTheSentInvitationOpensItsPage() throws Exception {
        // The returned company id is needed to publish a position under this company.
        String company = loginCompany("13070000041", "Emp Inbox Co");
        String post = String.valueOf(publishPosition(company, "EmpRigger"));
        String[] eve = seeker("13070000042", "Emp Eve resume", "Emp Eve", TWO_YEARS_AGO, "1", "1001");
        String[] fay = seeker("13070000043", "Emp Fay resume", "Emp Fay", TWO_YEARS_AGO, "1", "1001");
        // Both seekers apply to the same position, so the company's inbox receives two resumes.
        backend("api/per-postcollection/applyposition", "user_id", eve[0], "resume_id", eve[1], "post_id", post);
        backend("api/per-postcollection/applyposition", "user_id", fay[0], "resume_id", fay[1], "post_id", post);

        CompanyReceiveResumeActivity inbox = Robolectric.setupActivity(CompanyReceiveResumeActivity.class);
        ListView list = (ListView) inbox.findViewById(R.id.resumeListView);
        // The wait covers both the adapter and the count, so the rows are read only after both
        // applications are listed.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, inbox.findViewById(R.id.emptyView).getVisibility());
        // The newest application comes first: the second seeker applied last and is row 0.
        assertEquals("Emp Fay\t|\t男", row(list, 0, R.id.id_job_message_recyclerview_item_name));
        assertEquals("Emp Eve\t|\t男", row(list, 1, R.id.id_job_message_recyclerview_item_name));
        // The birth and live city come from the fields that seeker() stores, each shown after its
        // label.
        assertEquals("出生日期:1990-05", row(list, 1, R.id.id_job_message_recyclerview_item_location));
        assertEquals("现居城市:北京市", row(list, 1, R.id.id_job_message_recyclerview_item_time));

        list.performItemClick(null, 1, 1);
        Activity evePage = next(inbox);
        assertEquals(ApiUrls.wxPreviewResumeUrl + eve[1], loadedUrl(evePage));
        // The preview of a received resume shows the invite button, so invite can be used here.
        invite(evePage, "Bring your gear");
        assertEquals("Bring your gear", backend("api/per-interview/getinterviewlist", "user_id", eve[0])
                .getJSONArray("data").getJSONObject(0).getString("message"));
        // Opening the other row changes which resume the invite button targets. The sent-invites
        // page below must point it back at the invited one.
        list.performItemClick(null, 0, 0);
        next(inbox);

        CompanySendInviteActivity sent = Robolectric.setupActivity(CompanySendInviteActivity.class);
        ListView invites = (ListView) sent.findViewById(R.id.lv_band);
        // Only one invitation was sent, so the list must settle at exactly one row.
        waitUntil(() -> invites.getAdapter() != null && invites.getAdapter().getCount() == 1);
        assertEquals("Emp Eve", row(invites, 0, R.id.id_company_resume_name));
        // In an invite row, the matching-degree view holds the message and the id view holds the
        // resume title.
        assertEquals("Bring your gear", row(invites, 0, R.id.id_company_resume_matching_degree));
        assertEquals("Emp Eve resume", row(invites, 0, R.id.id_company_resume_id));

        invites.performItemClick(null, 0, 0);
        Activity page = next(sent);
        assertEquals(CommonWebViewActivity.class, page.getClass());
        assertEquals(ApiUrls.wxPreviewResumeUrl + eve[1], loadedUrl(page));
        // Its invite button aims at Eve's resume, not at Fay's, the one opened last.
        assertEquals(eve[1], sent.prefs.getUserPref("companyToResumeId"));
    }
}
