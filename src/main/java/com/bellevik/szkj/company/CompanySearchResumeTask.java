/*
 * Runs the resume search request off the UI thread for CompanySearchResumeActivity. doInBackground
 * GETs the prebuilt URL in params[0] and parses it with ExpectListParser. It then replaces the
 * activity's resumeList, which onItemClick later indexes. onPostExecute shows the same list and
 * hides progress through the session.
 */
package com.bellevik.szkj.company;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.JobRecord;
import com.bellevik.szkj.findjob.parser2.ExpectListParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

class CompanySearchResumeTask extends AsyncTask {
	final CompanySearchResumeActivity activity;

	CompanySearchResumeTask(CompanySearchResumeActivity activity) {
		super();
		this.activity = activity;
	}

	protected List<JobRecord> loadSearchResumes(String... params) {
		String url = params[0];
		HttpHelper httpHelper = new HttpHelper();
		String body = httpHelper.httpGet(url);
		activity.resumeList = new ExpectListParser().parse(body);
		return activity.resumeList;
	}

	protected void showSearchResumes(List<JobRecord> resumeList) {
		super.onPostExecute(resumeList);
		activity.showResumes(resumeList);
		activity.prefs.hideProgress();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadSearchResumes((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showSearchResumes((List<JobRecord>) result);
	}
}
