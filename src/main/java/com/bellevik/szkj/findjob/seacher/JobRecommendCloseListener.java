/*
 * Closes the recommendation screen: a click on any view using this listener calls finish on the
 * stored JobRecommendActivity.
 */
package com.bellevik.szkj.findjob.seacher;

import android.view.View;

class JobRecommendCloseListener implements View.OnClickListener{

    final JobRecommendActivity activity;
    JobRecommendCloseListener(JobRecommendActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
