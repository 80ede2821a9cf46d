package com.bellevik.szkj.findjob.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * Takes the parent's width but ignores its height spec: height is capped at 19200 pixels, so the
 * list can grow to fit all its groups.
 */
public class CustomExpandableListView extends ExpandableListView {
    public CustomExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A large AT_MOST height so the list measures its whole content
        int height = MeasureSpec.makeMeasureSpec(19200,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, height);
    }
}
