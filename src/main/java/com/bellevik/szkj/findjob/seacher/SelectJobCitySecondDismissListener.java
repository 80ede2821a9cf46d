/*
 * Dismisses the second-level city picker: a click on any view using this listener calls finish on
 * the stored SelectJobCitySecondActivity.
 */
package com.bellevik.szkj.findjob.seacher;

import android.view.View;

class SelectJobCitySecondDismissListener implements View.OnClickListener{

    final SelectJobCitySecondActivity activity;
    SelectJobCitySecondDismissListener(SelectJobCitySecondActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
