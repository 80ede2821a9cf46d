/*
 * Closes the search result screen: a click on any view using this listener calls finish on the
 * stored SeachResultActivity.
 */
package com.bellevik.szkj.findjob.seacher;

import android.view.View;

class SeachResultCloseListener implements View.OnClickListener{

    final SeachResultActivity activity;
    SeachResultCloseListener(SeachResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
