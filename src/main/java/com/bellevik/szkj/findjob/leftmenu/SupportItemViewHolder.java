/*
 * Holds a support row's title and icon views, so a recycled row skips repeated findViewById
 * lookups.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.widget.ImageView;
import android.widget.TextView;

final class SupportItemViewHolder {
    final SupportCenterAdapter adapter;

    SupportItemViewHolder(SupportCenterAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;
    ImageView iconView;
}
