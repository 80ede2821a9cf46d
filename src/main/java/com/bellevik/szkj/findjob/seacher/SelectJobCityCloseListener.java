/*
 * Closes the city picker: a click on any view using this listener calls finish on the stored
 * SelectJobCityActivity.
 */
package com.bellevik.szkj.findjob.seacher;

import android.view.View;

class SelectJobCityCloseListener implements View.OnClickListener{

    final SelectJobCityActivity activity;
    SelectJobCityCloseListener(SelectJobCityActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
