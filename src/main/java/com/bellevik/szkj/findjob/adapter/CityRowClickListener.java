/*
 * Flips the checkbox of a CityGroupAdapter row when the row itself is clicked, so the change runs
 * through the box's listener and its five-city cap.
 */
package com.bellevik.szkj.findjob.adapter;

import android.view.View;

class CityRowClickListener implements View.OnClickListener {
    final CityGroupAdapter adapter;
    final CityGroupViewHolder holder;

    CityRowClickListener(CityGroupAdapter adapter, CityGroupViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
