/*
 * Lists the children of cities[cityIndex], the second level of a city tree, as rows with a name
 * and a checkbox. The selection lists are loaded from the same user pref keys that
 * CityGroupAdapter uses and are changed and saved by CityCheckListener. Each row's box shows
 * whether the child's id is among the selected codes.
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

public class CityListAdapter extends BaseAdapter {
    Context context;
    List<City> cities;
    int cityIndex;
    List<String> citySelectedNames = new ArrayList<>();
    List<String> citySelectedCodes = new ArrayList<>();
    private LayoutInflater inflater;
    private ListView listView;
    Session prefs;

    public CityListAdapter(Context context, List<City> cityList, int cityIndex, ListView listView) {
        this.context = context;
        cities = cityList;
        this.cityIndex = cityIndex;
        this.listView = listView;
        this.inflater = LayoutInflater.from(context);
        prefs = new Session(context);
        String searchNames = prefs.getUserPref("citySearch");
        String searchCodes = prefs.getUserPref("citySearchCode");
        // Loaded once here, so picks saved through another adapter after this one is built are not
        // seen until a new one is created.
        citySelectedNames = CommonUtils.splitNonEmpty(searchNames, ",");
        citySelectedCodes = CommonUtils.splitNonEmpty(searchCodes, ",");
    }

    @Override
    public int getCount() {
        return cities.get(cityIndex).getChildren().size();
    }

    @Override
    public Object getItem(int position) {
        // The position, not the City.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        City subCity = cities.get(cityIndex).getChildren().get(position);
        if (convertView == null) {
            holder = new CityViewHolder(this);
            convertView = inflater.inflate(R.layout.city_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.sub_name_view);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.city_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(cityIndex).getChildren().get(position).getName());
        // Set before setChecked so a state change on a recycled box reaches this row's city; the
        // listener then finds the lists already matching and only saves them.
        holder.checkBox.setOnCheckedChangeListener(new CityCheckListener(this, position));
        boolean checked = citySelectedCodes.contains(subCity.getId() + "");
        holder.checkBox.setChecked(checked);
        return convertView;
    }
}
