/*
 * Closes HighSchoolUnionActivity when its back view is clicked, using plain finish() without the
 * exit animation used for the back key.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.view.View;

class HighSchoolUnionFinishListener implements View.OnClickListener {

    final HighSchoolUnionActivity activity;

    HighSchoolUnionFinishListener(HighSchoolUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
