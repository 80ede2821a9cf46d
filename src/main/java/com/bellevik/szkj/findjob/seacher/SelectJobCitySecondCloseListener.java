/*
 * Closes the second-level city picker: a click on any view using this listener calls finish on the
 * stored SelectJobCitySecondActivity.
 */
package com.bellevik.szkj.findjob.seacher;

import android.view.View;

class SelectJobCitySecondCloseListener implements View.OnClickListener{

    final SelectJobCitySecondActivity activity;
    SelectJobCitySecondCloseListener(SelectJobCitySecondActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
       activity.finish();
    }
}
