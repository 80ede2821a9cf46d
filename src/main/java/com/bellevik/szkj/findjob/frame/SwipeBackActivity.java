/*
 * Base Activity with right-slide transitions: an activity it launches slides in from the right
 * while this one holds, and going back slides this one out to the right. In onCreate it inflates
 * the blank layout as a SlidingFinishLinearLayout and attaches it to itself.
 */
package com.bellevik.szkj.findjob.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.bellevik.szkj.findjob.R;

public class SwipeBackActivity extends Activity {

    protected SlidingFinishLinearLayout slidingLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, which finishes the activity, so this exit animation
        // applies to that finish.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            slidingLayout = (SlidingFinishLinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.blank, null);
            slidingLayout.attachToActivity(this);

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_hold);
    }

}
