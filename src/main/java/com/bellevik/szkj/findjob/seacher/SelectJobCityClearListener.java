/*
 * Click listener that clears the saved city search: it removes the citySearch and citySearchCode
 * user prefs through the activity's appHelper, then shows a toast. It sends no request.
 */
package com.bellevik.szkj.findjob.seacher;

import android.view.View;

class SelectJobCityClearListener implements View.OnClickListener{

    final SelectJobCityActivity activity;
    SelectJobCityClearListener(SelectJobCityActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appHelper.removeUserPref("citySearch");
        activity.appHelper.removeUserPref("citySearchCode");
        activity.appHelper.showToast("请求成功！");
    }
}
