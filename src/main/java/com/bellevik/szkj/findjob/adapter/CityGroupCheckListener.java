/*
 * Handles a checkbox in a CityGroupAdapter row, whether ticked directly or through a row click. It
 * finds the city at its position under cities[groupIndex].children[childIndex], adds or removes
 * its name and string id in the adapter's selection lists, and writes both lists to the user prefs
 * joined by commas.
 */
package com.bellevik.szkj.findjob.adapter;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.model.City;

class CityGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CityGroupAdapter adapter;
    final int position;

    CityGroupCheckListener(CityGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        City villageCity = adapter.cities.get(adapter.groupIndex).getChildren()
                .get(adapter.childIndex).getChildren().get(position);
        String name = villageCity.getName();
        String id = villageCity.getId() + "";
        if (isChecked) {
            if (!adapter.citySelectedCodes.contains(id)) {
                // The cap counts codes: with 5 already chosen, a new check toasts and unchecks the
                // box, and the nested call removes nothing since the id was not added.
                if (adapter.citySelectedCodes.size() < 5) {
                    adapter.citySelectedNames.add(name);
                    adapter.citySelectedCodes.add(id);
                } else {
                    Toast.makeText(adapter.context, "最多添加5个城市！", Toast.LENGTH_SHORT)
                            .show();
                    buttonView.setChecked(false);
                }
            }
        } else {
            if (adapter.citySelectedCodes.contains(id)) {
                adapter.citySelectedNames.remove(name);
                adapter.citySelectedCodes.remove(id);
            }
        }
        adapter.prefs.saveUserPref("citySearch", CommonUtils.join(adapter.citySelectedNames, ","));
        adapter.prefs.saveUserPref("citySearchCode", CommonUtils.join(adapter.citySelectedCodes, ","));
    }
}
