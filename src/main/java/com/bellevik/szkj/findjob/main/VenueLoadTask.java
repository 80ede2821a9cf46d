/*
 * Loads job-fair events for RecruitVenueActivity off the UI thread. A GET to the URL in the first
 * parameter is parsed by EventParser, stored in the activity's jobFairs and returned. Back on the
 * UI thread the list is shown and progress is hidden.
 */
package com.bellevik.szkj.findjob.main;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.EventItem;
import com.bellevik.szkj.findjob.parser.EventParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

class VenueLoadTask extends AsyncTask<String, Void, List<EventItem>> {
	final RecruitVenueActivity activity;

	VenueLoadTask(RecruitVenueActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<EventItem> doInBackground(String... params) {
		return fetchVenues(params);
	}

	protected List<EventItem> fetchVenues(String... params) {
		// Only params[0] is used; calling execute with no arguments throws here.
		String urlString = params[0];
		HttpHelper httpHelper = new HttpHelper();
		// jobFairs is assigned on the background thread before onPostExecute delivers the same
		// list.
		activity.jobFairs = new EventParser().parseEvents(httpHelper
				.httpGet(urlString));
		return activity.jobFairs;
	}

	@Override
	protected void onPostExecute(List<EventItem> result) {
		showVenues(result);
	}

	protected void showVenues(List<EventItem> result) {
		super.onPostExecute(result);
		activity.showJobFairs(result);
		activity.appHelper.hideProgress();
	}

}
