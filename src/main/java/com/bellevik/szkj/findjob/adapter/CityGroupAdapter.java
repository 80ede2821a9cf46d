/*
 * Lists the third level of a city tree, the children of cities[groupIndex].children[childIndex],
 * as rows with a name and a checkbox. The selected names and codes come from the user prefs when
 * the adapter is built and are shared with CityGroupCheckListener, which edits and saves them.
 * getView sets each box from whether the city's id is among the selected codes, and a click on the
 * row flips the box through CityRowClickListener.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityGroupAdapter extends BaseAdapter {
    Context context;
    List<City> cities;
    int groupIndex;
    int childIndex;
    List<String> citySelectedNames = new ArrayList<String>();
    List<String> citySelectedCodes = new ArrayList<String>();
    private LayoutInflater inflater;
    private ListView listView;
    Session prefs;

    public CityGroupAdapter(Context context, List<City> cityList,
                            int groupIndex, int childIndex, ListView listView) {
        this.context = context;
        cities = cityList;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.listView = listView;
        prefs = new Session(context);
        inflater = LayoutInflater.from(context);
        String searchNames = prefs.getUserPref("citySearch");
        String searchCodes = prefs.getUserPref("citySearchCode");
        // Replaces the initial empty lists with the selection saved by either city adapter, since
        // both use the same pref keys.
        citySelectedNames = CommonUtils.splitNonEmpty(searchNames, ",");
        citySelectedCodes = CommonUtils.splitNonEmpty(searchCodes, ",");
    }

    @Override
    public int getCount() {
        return cities.get(groupIndex).getChildren().get(childIndex).getChildren().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the City.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityGroupViewHolder holder;
        City villageCity = cities.get(groupIndex).getChildren().get(childIndex).getChildren().get(position);
        if (convertView == null) {
            holder = new CityGroupViewHolder(this);
            convertView = inflater.inflate(R.layout.city_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.sub_name_view);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.city_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (CityGroupViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(groupIndex).getChildren().get(childIndex).getChildren()
                .get(position).getName());
        // A new listener is set before setChecked below, so a recycled box that changes state runs
        // the listener for this row's city and not the old one; that call finds the lists already
        // matching and only saves the prefs again.
        holder.checkBox.setOnCheckedChangeListener(new CityGroupCheckListener(this, position));
        convertView.setOnClickListener(new CityRowClickListener(this, holder));

        boolean checked = citySelectedCodes.contains(villageCity.getId() + "");

        holder.checkBox.setChecked(checked);
        return convertView;
    }
}
