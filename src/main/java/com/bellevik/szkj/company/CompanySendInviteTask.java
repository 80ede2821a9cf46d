/*
 * Downloads the company's sent-invitation list in the background for CompanySendInviteActivity.
 * doInBackground GETs params[0], parses it with MessageListParser, and stores the result in
 * activity.inviteList before returning it. onPostExecute shows the list and hides progress through
 * the session.
 */
package com.bellevik.szkj.company;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.JobRecord;
import com.bellevik.szkj.findjob.parser2.MessageListParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

class CompanySendInviteTask extends AsyncTask {
	final CompanySendInviteActivity activity;

	CompanySendInviteTask(CompanySendInviteActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Only params[0] is used. Callers pass a one-element String[], which the cast in
	 * doInBackground needs.
	 */
	protected List<JobRecord> loadInviteList(String... params) {
		String url = params[0];
		HttpHelper httpHelper = new HttpHelper();
		String body = httpHelper.httpGet(url);
		activity.inviteList =  new MessageListParser().parse(body);
		return activity.inviteList;
	}

	protected void showInviteList(List<JobRecord> inviteList) {
		super.onPostExecute(inviteList);
		activity.showInvites(inviteList);
		activity.prefs.hideProgress();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadInviteList((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showInviteList((List<JobRecord>) result);
	}
}
