package com.bellevik.szkj.findjob.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * Ignores the parent's measure specs. Width is capped at 1920 and height at 19200 pixels, so the
 * list can grow to fit all its groups.
 */
public class CustomExpandableListView extends ExpandableListView {
    public CustomExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Large AT_MOST bounds so the list measures its whole content
        int width = MeasureSpec.makeMeasureSpec(1920,
                MeasureSpec.AT_MOST);
        int height = MeasureSpec.makeMeasureSpec(19200,
                MeasureSpec.AT_MOST);
        super.onMeasure(width, height);
    }
}
