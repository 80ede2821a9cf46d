/*
 * Caches the label view of an inflated top-level category row, so a recycled row can skip the
 * findViewById lookup.
 */
package com.bellevik.szkj.findjob.adapter;

import android.widget.TextView;

class GroupViewHolder {
    final JobCategoryExpandableAdapter owner;
    TextView label;
    GroupViewHolder(JobCategoryExpandableAdapter owner) {
        this.owner=owner;
    }
}
