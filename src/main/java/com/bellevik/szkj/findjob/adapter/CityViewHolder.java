/*
 * Row views of a CityListAdapter row, kept in the row's tag so recycled rows skip findViewById.
 */
package com.bellevik.szkj.findjob.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CityViewHolder {
    final CityListAdapter adapter;
    CheckBox checkBox;
    TextView nameView;

    CityViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
