/*
 * AsyncTask that loads a person's profile and fills the ResumePersonInforInputActivity form. The
 * background step fetches the first URL with the activity's httpRequester and parses it with
 * UserInfoParser. It also stores the result in the activity's resumeData, which the UI step reads
 * again for the sex. On the UI thread, each field is written only when it holds a value, and the
 * progress is then hidden through userStore.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.PersonInfo;
import com.bellevik.szkj.findjob.parser.UserInfoParser;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.squareup.picasso.Picasso;

class PersonInfoLoadTask extends AsyncTask<String, Object, PersonInfo> {
    final ResumePersonInforInputActivity activity;

    PersonInfoLoadTask(ResumePersonInforInputActivity activity) {
        this.activity = activity;
    }

    @Override
    protected PersonInfo doInBackground(String[] urls) {
        return fetchPersonInfo(urls);
    }

    protected PersonInfo fetchPersonInfo(String... urls) {
        PersonInfo personInfo = UserInfoParser.parseUserInfo(this.activity.httpRequester.httpGet(urls[0]));
        // resumeData is assigned before the return, so it already holds the same parsed object
        // when showPersonInfo runs.
        this.activity.resumeData = personInfo;
        return this.activity.resumeData;
    }

    protected void showPersonInfo(PersonInfo personInfo) {
        super.onPostExecute(personInfo);
        String name = personInfo.getName();
        // Name, email and work time are skipped when empty or when they hold the word null in any
        // case, e.g. "NULL". Birthday, phone, photo and the cities are only checked for null.
        if (name != null && !name.equals("") && !name.toLowerCase().equals("null")) {
            this.activity.nameInput.setText(personInfo.getName());
            // Puts the cursor after the loaded name.
            this.activity.nameInput.setSelection(this.activity.nameInput.length());
        }
        if (personInfo.getEmail() != null && !personInfo.getEmail().equals("") && !personInfo.getEmail().toLowerCase().equals("null")) {
            this.activity.emailInput.setText(personInfo.getEmail());
        }
        if (personInfo.getBirthday() != null) {
            this.activity.birthdayView.setText(personInfo.getBirthday());
        }
        if (personInfo.getWorkTime() != null && !personInfo.getWorkTime().equals("") && !personInfo.getWorkTime().toLowerCase().equals("null")) {
            this.activity.workTimeView.setText(personInfo.getWorkTime());
        }
        // A city picked locally takes precedence over the loaded one
        if (this.activity.userStore.getUserPref("nowcity").length() == 0 && personInfo.getNowCity() != null) {
            this.activity.nowCityView.setText(personInfo.getNowCity());
        }
        if (this.activity.userStore.getUserPref("hukoucity").length() == 0 && personInfo.getHukou() != null) {
            this.activity.hukouView.setText(personInfo.getHukou());
        }
        if (personInfo.getPhone() != null) {
            this.activity.phoneView.setText(personInfo.getPhone());
        }
        if (personInfo.getPhoto() != null) {
            // The photo path is appended to baseUrl. The user mipmap shows while the image loads
            // and again if loading fails.
            Picasso.with(this.activity).load(ApiUrls.baseUrl + personInfo.getPhoto()).placeholder(R.mipmap.user).error(R.mipmap.user).into(this.activity.photoView);
        }
        if (this.activity.resumeData.getSex() != null) {
            // "1" checks the male button; any other non-null value, such as "0", checks female. A
            // null sex changes neither button.
            if (this.activity.resumeData.getSex().equals("1")) {
                this.activity.maleRadio.setChecked(true);
            } else {
                this.activity.femaleRadio.setChecked(true);
            }
        }
        this.activity.userStore.hideProgress();
    }

    @Override
    protected void onPostExecute(PersonInfo personInfo) {
        showPersonInfo(personInfo);
    }
}
