/*
 * Loads one company's details off the UI thread and fills CompanyDetailFragment's views with them.
 * doInBackground passes the URL array to fetchCompanyInfo, which fetches it with HttpHelper,
 * parses it, and stores the result in the fragment's companyInfo. onPostExecute, on the UI thread,
 * hands that result to showCompanyInfo, which sets the text views, fills or hides the job list,
 * and posts a scroll to the top.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.os.AsyncTask;
import android.view.View;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.JobPostingAdapter;
import com.bellevik.szkj.findjob.model.CompanyInfo;
import com.bellevik.szkj.findjob.parser.CompanyDetailParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

public class CompanyInfoTask extends AsyncTask{

    final CompanyDetailFragment fragment;

    public CompanyInfoTask(CompanyDetailFragment companyDetailFragment) {
        super();
        this.fragment = companyDetailFragment;
    }

    protected CompanyInfo fetchCompanyInfo(String... url) {

        HttpHelper httpHelper = new HttpHelper();
        CompanyDetailParser parser = new CompanyDetailParser();
        // Stored on the fragment as well as returned, because the fragment's onItemClick later
        // reads the job list from companyInfo.
        fragment.companyInfo = parser.parseCompanyDetail(httpHelper.httpGet(url[0]));
        return fragment.companyInfo;
    }

    protected void showCompanyInfo(CompanyInfo companyInfo) {
        // The base AsyncTask.onPostExecute does nothing, so this call has no effect on the result.
        super.onPostExecute(companyInfo);

        fragment.nameView.setText(companyInfo.getName());
        fragment.scaleView.setText(companyInfo.getScale());
        fragment.natureView.setText(companyInfo.getNature());
        fragment.addressView.setText(companyInfo.getAddress());
        // The website is set only when it is non-null, non-empty and not the text "null" in any
        // letter case; otherwise the view keeps its layout text.
        if (companyInfo.getWebsite() != null && !companyInfo.getWebsite().equalsIgnoreCase("null") && companyInfo.getWebsite().length() != 0){
            fragment.websiteView.setText(companyInfo.getWebsite());
        }
        fragment.contactView.setText(companyInfo.getContact());
        fragment.descView.setText(companyInfo.getDescription());

        // An empty job list hides the list view instead of showing an empty adapter.
        if (companyInfo.getJobs().size() != 0) {
            JobPostingAdapter itemAdapter = new JobPostingAdapter(fragment.getActivity(), R.layout.item_jobposting, companyInfo.getJobs());
            fragment.jobListView.setAdapter(itemAdapter);
        } else {
            fragment.jobListView.setVisibility(View.GONE);
        }

        // Posting queues the scroll behind the pending UI work, so it runs after the new adapter
        // and texts are in place rather than before.
        fragment.scrollView.post(new ScrollToTopRunnable(this));
        fragment.helper.hideProgress();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute is called with a String[] and that array is passed through as the varargs array
        // itself, so the cast holds.
        return fetchCompanyInfo((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showCompanyInfo((CompanyInfo)result);
    }
}
