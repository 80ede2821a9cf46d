/*
 * Click handler on the education list screen that opens AddEduBackgroundActivity. The intent
 * carries no extras, only the target class.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.Intent;
import android.view.View;

class EduAddClickListener implements View.OnClickListener {
    final ResumeMyEduActivity activity;

    EduAddClickListener(ResumeMyEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AddEduBackgroundActivity.class));
    }
}
