/*
 * Row views of a CityGroupAdapter row, kept in the row's tag so recycled rows skip findViewById.
 */
package com.bellevik.szkj.findjob.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CityGroupViewHolder {
    final CityGroupAdapter adapter;
    CheckBox checkBox;
    TextView nameView;

    CityGroupViewHolder(CityGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
