/*
 * AsyncTask that loads one education entry and fills the AddEduBackgroundActivity form with it.
 * The background step fetches the first URL with the activity's jsonHelper and parses the text
 * with CertificateParser. On the UI thread, each non-null field is written into its view, and then
 * the progress shown through prefs is hidden.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.EducationItem;
import com.bellevik.szkj.findjob.parser.CertificateParser;

class EduBackgroundLoadTask extends AsyncTask<String, Object, EducationItem> {
    final AddEduBackgroundActivity activity;

    EduBackgroundLoadTask(AddEduBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    protected EducationItem doInBackground(String[] urls) {
        return fetchEduBackground(urls);
    }

    protected EducationItem fetchEduBackground(String... urls) {
        CertificateParser certificateParser = new CertificateParser();
        // Only urls[0] is read; any further URLs are ignored.
        return certificateParser.parseCertificate(this.activity.jsonHelper.httpGet(urls[0]));
    }

    protected void showEduBackground(EducationItem eduBackgroundItem) {
        super.onPostExecute(eduBackgroundItem);
        // A null field leaves its view's current text, so only the fields present in the reply
        // overwrite the form.
        if (eduBackgroundItem.getSchool() != null) {
            this.activity.schoolInput.setText(eduBackgroundItem.getSchool());
        }
        if (eduBackgroundItem.getStartDate() != null) {
            this.activity.startDateView.setText(eduBackgroundItem.getStartDate());
        }
        if (eduBackgroundItem.getProfession() != null) {
            this.activity.professionInput.setText(eduBackgroundItem.getProfession());
        }
        if (eduBackgroundItem.getEndDate() != null) {
            this.activity.endDateView.setText(eduBackgroundItem.getEndDate());
        }
        // The certificate name is filled only when prefs holds no localName intension, so a stored
        // localName takes precedence over the loaded one.
        if (this.activity.prefs.getIntension("localName").length() == 0 && eduBackgroundItem.getLocalName() != null) {
            this.activity.certificateView.setText(eduBackgroundItem.getLocalName());
        }
        this.activity.prefs.hideProgress();
    }

    @Override
    protected void onPostExecute(EducationItem eduBackgroundItem) {
        showEduBackground(eduBackgroundItem);
    }
}
