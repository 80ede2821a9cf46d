/*
 * Caches the label and checkbox of a job-type row. Group rows fill only the label and leave
 * checkBox null.
 */
package com.bellevik.szkj.findjob.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class JobTypeViewHolder {
    final JobTypeExpandableAdapter owner;
    TextView label;
    CheckBox checkBox;
    JobTypeViewHolder(JobTypeExpandableAdapter owner) {
        this.owner=owner;
    }
}
