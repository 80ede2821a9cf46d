/*
 * Company tab of the job screen: when the network is up it loads the company's details through
 * CompanyInfoTask, which fills the text views and job list and then scrolls to the top. With no
 * network it shows an error and loads nothing. The task and this fragment share companyInfo,
 * helper and the view fields, which is why they are package-visible. Tapping a listed job opens a
 * new JobCompanyActivity for that job and finishes the current one.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.CompanyInfo;

public class CompanyDetailFragment extends Fragment implements AdapterView.OnItemClickListener {

    private View rootView;
    /**
     * Must be set through setCompanyId before the view is created, since initViews puts it into
     * the request URL.
     */
    private String companyId;
    Session helper;

    /**
     * Empty placeholder until CompanyInfoTask replaces it with the parsed result; onItemClick
     * indexes its job list.
     */
    CompanyInfo companyInfo = new CompanyInfo();
    ListView jobListView;

    TextView nameView;
    TextView scaleView;
    TextView natureView;
    TextView addressView;
    TextView websiteView;
    TextView contactView;
    TextView descView;

    ScrollView scrollView;

    private void initViews(){
        jobListView = (ListView) rootView.findViewById(R.id.listView);
        jobListView.setOnItemClickListener(this);

        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);

        nameView = (TextView) rootView.findViewById(R.id.companyNameView);
        scaleView = (TextView) rootView.findViewById(R.id.companyScaleView);
        natureView = (TextView) rootView.findViewById(R.id.companyNatureView);
        addressView = (TextView) rootView.findViewById(R.id.companyAddressView);
        websiteView = (TextView) rootView.findViewById(R.id.companyWebsiteView);
        contactView = (TextView) rootView.findViewById(R.id.companyContactView);
        descView = (TextView) rootView.findViewById(R.id.companyDescView);

        // 当前是否有网络
        if(CommonUtils.isNetworkConnected(getActivity())){
            helper.showProgress();
            // With companyId "42" the request goes to ApiUrls.baseUrl followed by
            // "api/position/get-companyinfo/id/42"; the progress shown just above is hidden by the
            // task when it finishes.
            new CompanyInfoTask(this).execute(new String[]{ApiUrls.baseUrl+"api/position/get-companyinfo/id/"+companyId});
        } else {
            // No task is started, so the views keep their layout text and companyInfo stays empty.
            helper.showNetworkError();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_companydetail, container, false);
        // helper must exist before initViews, which uses it for the progress or error display.
        helper = new Session(getActivity());
        initViews();
        return rootView;
    }

    public void setCompanyId(String companyId){
        this.companyId = companyId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same job list the adapter shows; the job id travels as the
        // "seachJobId" string extra that JobCompanyActivity reads, and this activity is then
        // finished so the new one takes its place.
        helper.startActivityWithExtra(JobCompanyActivity.class, "seachJobId", companyInfo.getJobs().get(position).getJobId()+"");
        getActivity().finish();
    }
}
