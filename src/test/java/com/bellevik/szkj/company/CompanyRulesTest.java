/*
 * Checks the employer screens' empty states, form validation and failure paths. A fresh company
 * sees prompt texts on the inbox and sent-invite pages, and a keyword with no hits shows the
 * no-match panel. Forms report the first missing field in a toast. Failed backend calls leave
 * their screens open and show the server's message. Failures come from storing an id the backend
 * does not know, or from Backend.failNext for a single call.
 */
package com.bellevik.szkj.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CompanyRulesTest extends EmployerTestBase {

    @Test
    public void aFreshCompanySeesTheEmptyPromptsAndAKeywordWithoutMatchesShowsTheNoMatchPanel() throws Exception {
        loginCompany("13070000051", "Emp Empty Co");
        CompanyReceiveResumeActivity inbox = Robolectric.setupActivity(CompanyReceiveResumeActivity.class);
        // The title is set once the empty answer arrives, so this wait ends only after loading has
        // finished.
        waitUntil(() -> text(inbox, R.id.titleText).equals("亲~~~ 赶快抢个好人才吧!"));
        assertEquals(View.GONE, inbox.findViewById(R.id.resumeListView).getVisibility());

        CompanySendInviteActivity sent = Robolectric.setupActivity(CompanySendInviteActivity.class);
        waitUntil(() -> text(sent, R.id.tv_nonet_message).equals("~~~ 都木有发出邀请,公司怎么强大哦!"));
        assertEquals("赶快发出邀请吧!", text(sent, R.id.tv_swipe_message));

        // The search screen is started directly with a searchKey extra, the way the keyword input
        // screen starts it.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), CompanySearchResumeActivity.class)
                .putExtra("searchKey", "Emp no such 简历");
        CompanySearchResumeActivity none = Robolectric.buildActivity(CompanySearchResumeActivity.class, search).setup().get();
        waitUntil(() -> text(none, R.id.tv_nonet_message).equals("哎~~~木有发现您心仪的简历。"));
        // The loading panel stays visible to hold the message, while its progress bar is hidden.
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.pb_loading_progresss).getVisibility());
    }

    @Test
    public void theFormsNameTheirFirstEmptyFieldAndAFailedInviteKeepsItsScreen() throws Exception {
        loginCompany("13070000052", "Emp Rules Co");
        CompanyPuclicJobActivity job = Robolectric.setupActivity(CompanyPuclicJobActivity.class);
        String[] jobToasts = {"招聘岗位不能为空！", "招聘人数不能为空！", "工作城市不能为空！"};
        int[] jobFields = {R.id.positionInput, R.id.headcoutInput, R.id.cityText};
        // Each save reports the first field that is still empty; filling that field moves the next
        // toast on to the following field.
        for (int i = 0; i < jobToasts.length; i++) {
            job.findViewById(R.id.saveJobBtn).performClick();
            assertEquals(jobToasts[i], toast());
            ((TextView) job.findViewById(jobFields[i])).setText("  x");
        }
        // After the three listed fields are filled, the detailed address is the next field
        // reported.
        job.findViewById(R.id.saveJobBtn).performClick();
        assertEquals("工作详细地址不能为空！", toast());

        CompanyInfoActivity info = Robolectric.setupActivity(CompanyInfoActivity.class);
        // The wait ensures the profile has loaded before saving, so the nature check is what
        // fails.
        waitUntil(() -> text(info, R.id.natureLabel).equals("Emp Rules Co"));
        info.findViewById(R.id.saveBtn).performClick();
        assertEquals("公司性质不能为空!", toast());

        // The invite is pointed at a resume id the backend does not have, so the send is refused.
        new Session(info).saveUserPref("companyToResumeId", "999999");
        CompanyPublicInterviewActivity send = Robolectric.setupActivity(CompanyPublicInterviewActivity.class);
        type(send, R.id.input, "Hello");
        send.findViewById(R.id.send).performClick();
        waitUntil(() -> "简历或企业不存在".equals(toast()));
        // A refused invite must keep its screen open, unlike the successful path in
        // CompanyResumesTest.invite.
        assertFalse(send.isFinishing());
    }

    @Test
    public void aRefusedPositionKeepsItsFormAndAFailedOrRefusedRefreshHidesItsProgressAndSaysSo() throws Exception {
        loginCompany("13070000053", "Emp Refused Co");
        // Login stored a real company id; this overwrites it with an unknown one, so every company
        // call below is refused.
        session().saveUserPref("companyId", "999999");
        CompanyPuclicJobActivity job = Robolectric.setupActivity(CompanyPuclicJobActivity.class);
        // Every form field is filled so that validation passes and the request reaches the
        // backend.
        for (int id : new int[]{R.id.positionInput, R.id.headcoutInput, R.id.cityText, R.id.jobAddressInput,
                R.id.educationText, R.id.expericneText, R.id.salaryText, R.id.jobStatusText, R.id.descriptionInput})
            ((TextView) job.findViewById(id)).setText("Emp");
        job.findViewById(R.id.saveJobBtn).performClick();
        waitUntil(() -> "企业不存在".equals(toast()));
        assertFalse(job.isFinishing());

        CompanyJobInforActivity mine = Robolectric.setupActivity(CompanyJobInforActivity.class);
        // The first load's progress dialog must close first; otherwise the waits below could end
        // on the wrong dialog.
        waitUntil(() -> !mine.appHelper.progressDialog.isShowing());
        // Only the next refresh call fails, as a network error. The second click reaches the
        // backend, which refuses the unknown company.
        Backend.failNext("refresh-position");
        mine.findViewById(R.id.publishBtn).performClick();
        waitUntil(() -> !mine.appHelper.progressDialog.isShowing());
        assertEquals("请检查网络!", toast());
        mine.findViewById(R.id.publishBtn).performClick();
        waitUntil(() -> !mine.appHelper.progressDialog.isShowing());
        assertEquals("企业不存在", toast());
    }
}
