/*
 * Handles a checkbox in a CityListAdapter row. It finds the child city at its position under
 * cities[cityIndex], adds or removes that city's name and id in the adapter's selection lists, and
 * saves both lists to the user prefs as comma-joined strings.
 */
package com.bellevik.szkj.findjob.adapter;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.model.City;

class CityCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CityListAdapter adapter;
    final int position;

    CityCheckListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        City subCity = adapter.cities.get(adapter.cityIndex).getChildren().get(position);
        String name = subCity.getName();
        String id = subCity.getId() + "";
        if (isChecked) {
            if (!adapter.citySelectedCodes.contains(id)) {
                // A sixth city is refused: the toast shows and setChecked(false) calls this
                // listener again with isChecked false, which removes nothing because the id was
                // never added.
                if (adapter.citySelectedCodes.size() < 5) {
                    adapter.citySelectedNames.add(name);
                    adapter.citySelectedCodes.add(id);
                } else {
                    Toast.makeText(adapter.context, "最多添加5个城市！", Toast.LENGTH_SHORT).show();
                    buttonView.setChecked(false);
                }
            }
        } else if (adapter.citySelectedCodes.contains(id)) {
            adapter.citySelectedNames.remove(name);
            adapter.citySelectedCodes.remove(id);
        }
        adapter.prefs.saveUserPref("citySearch", CommonUtils.join(adapter.citySelectedNames, ","));
        adapter.prefs.saveUserPref("citySearchCode", CommonUtils.join(adapter.citySelectedCodes, ","));
    }
}
