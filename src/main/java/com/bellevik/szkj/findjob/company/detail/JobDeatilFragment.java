/*
 * Job detail tab, which loads a job through JobDetailTask and handles applying with a resume. The
 * detail URL includes the user id when one is stored, and the returned apply and blacklist
 * statuses decide the button labels. Tapping apply asks a user with no id to log in; for one with
 * an id it builds a bottom dialog and starts ResumeListTask, which fills the list and shows the
 * dialog when resumes exist. Picking a resume starts a ResumeSendThread through
 * ResumeItemClickListener, which posts the application and reports back through handler to
 * ApplyResultHandler. These helpers read and write the package-visible fields here.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.model.ResumeItem;

import java.util.ArrayList;
import java.util.List;

public class JobDeatilFragment extends Fragment implements View.OnClickListener {

    /**
     * Set through setJobId before the view is created; used in the detail URL and sent as post_id
     * when applying.
     */
    String jobId;
    /**
     * Empty placeholder until JobDetailTask stores the parsed job here.
     */
    JobItem jobDetail = new JobItem();

    /**
     * Replaced by ResumeListTask; ResumeSendThread takes the resume at the tapped position from
     * this list.
     */
    List<ResumeItem> resumes = new ArrayList<ResumeItem>();
    ListView resumeListView;
    /**
     * Rebuilt on each showResumeDialog call; the cancel button and a 200 result from
     * ApplyResultHandler dismiss it.
     */
    Dialog resumeDialog;
    View rootView;
    Session helper;

    TextView titleView;
    TextView salaryView;
    TextView companyView;
    TextView educationView;
    TextView experienceView;
    TextView workPlaceView;
    TextView numberView;
    TextView requirementView;
    TextView publishTimeView;
    TextView remarkView;

    Button applyButton;
    Button blacklistButton;

    /**
     * Built with the fragment, on the thread that constructs it, so ResumeSendThread's messages
     * are handled there.
     */
    Handler handler = new ApplyResultHandler(this);

    public void setJobId(String jobId){
        this.jobId = jobId;
    }

    private void showResumeDialog() {
        // A new dialog view is inflated every time apply is tapped, so the list and cancel button
        // belong to this dialog only.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_resumelist, null);
        resumeListView = (ListView) dialogView.findViewById(R.id.resumeListView);
        dialogView.findViewById(R.id.cancelButton).setOnClickListener(this);
        resumeDialog = new Dialog(getActivity(), R.style.MyDialog);
        resumeDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Fetches the user's resumes from ApiUrls.resumeListToPostUrl followed by the stored
        // userId; the dialog is not shown here, since ResumeListTask shows it only when the list
        // is non-empty.
        new ResumeListTask(this).execute(new String[]{ApiUrls.resumeListToPostUrl + helper.getUserPref("userId")});

        // Setting the listener after starting the task is enough, because the task's result is
        // delivered on the UI thread only after this method returns.
        resumeListView.setOnItemClickListener(new ResumeItemClickListener(this));
        Window dialogWindow = resumeDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // Places the window at x 0 and y equal to the display's pixel height, with full width and
        // content height; onWindowAttributesChanged then applies these attributes.
        lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        resumeDialog.onWindowAttributesChanged(lp);
        // A tap outside the dialog closes it, just as the cancel button does.
        resumeDialog.setCanceledOnTouchOutside(true);
    }

    private void initViews(){
        // Created here because initViews runs from onCreateView; the tasks, thread and handler all
        // reach helper through this field.
        helper = new Session(getActivity());

        titleView = (TextView) rootView.findViewById(R.id.postTitleView);
        salaryView = (TextView) rootView.findViewById(R.id.postSalaryView);
        companyView = (TextView) rootView.findViewById(R.id.postCompanyView);
        educationView = (TextView) rootView.findViewById(R.id.postEducationView);
        experienceView = (TextView) rootView.findViewById(R.id.postExperienceView);
        workPlaceView = (TextView) rootView.findViewById(R.id.postWorkplaceView);
        numberView = (TextView) rootView.findViewById(R.id.postNumberView);
        requirementView = (TextView) rootView.findViewById(R.id.postRequirementView);
        remarkView = (TextView) rootView.findViewById(R.id.postRemarkView);
        publishTimeView = (TextView) rootView.findViewById(R.id.postTimeView);

        blacklistButton = (Button) rootView.findViewById(R.id.blacklistButton);
        applyButton = (Button) rootView.findViewById(R.id.applyButton);
        applyButton.setOnClickListener(this);
        // The blacklist button is handled by BlacklistButtonListener. The apply button goes to this
        // fragment's onClick.
        blacklistButton.setOnClickListener(new BlacklistButtonListener(this));

        // 当前是否有网络
        if(CommonUtils.isNetworkConnected(getActivity())) {
            helper.showProgress();
            // 判定是否登录
            if (helper.getUserPref("userId").length() == 0) {
                new JobDetailTask(this).execute(new String[]{ApiUrls.baseUrl + "api/position/detail/id/" + jobId});
            } else {
                new JobDetailTask(this).execute(new String[]{ApiUrls.baseUrl + "api/position/detail/id/" + jobId + "/user_id/" + helper.getUserPref("userId")});
            }
        } else {
            // Without a network no task runs, so the views keep their layout text and jobDetail
            // stays empty.
            helper.showNetworkError();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_jobdetail, container, false);
        // initViews needs rootView to look up the views, so it must run after inflation and before
        // the view is returned.
        initViews();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The cancel button lives only in the resume dialog, so resumeDialog is already built
            // when this case runs.
            case R.id.cancelButton:
                resumeDialog.dismiss();
                break;
            case R.id.applyButton:
                // 判定用户是否登录
                if(helper.getUserIdLength() == 0){
                    helper.showLoginDialog();
                } else {
                    showResumeDialog();
                }
                break;
        }
    }
}
