/*
 * Shows the third level of the region tree: the children of one city, found through the
 * "cityPosition" (top-level index) and "countyPosition" (city index) extras sent by CityActivity,
 * listed under a leading "全部" row. Tapping that first row just closes the screen. Tapping any
 * other row builds a three-part province,city,county code and saves it, with the county name,
 * under each Session flag that is set, then closes. The back key clears the saved current and
 * household picks.
 */
package com.bellevik.szkj.findjob.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.City;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.parser.CategoryTreeParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三级地区选择界面
 */
public class CountyActivity extends SwipeBackActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView titleView;
    private List<Map<String, String>> adapterData = new ArrayList<Map<String, String>>();
    private List<City> cities = new ArrayList<City>();
    /**
     * Index into the top-level list, read from the "cityPosition" extra.
     */
    private int cityPosition;
    /**
     * Index of the city among that top-level entry's children, read from the "countyPosition"
     * extra.
     */
    private int countyPosition;
    private Intent intent = null;
    Session prefs;

    private void bindList() {
        SimpleAdapter adapter = new SimpleAdapter(this, buildItems(),
                R.layout.city_category_item, new String[]{"name"},
                new int[]{R.id.city_category_name});
        listView.setAdapter(adapter);
    }

    /**
     * Row 0 is always the "全部" entry, so list position n maps to child index n-1; onItemClick
     * relies on this offset.
     */
    private List<Map<String, String>> buildItems() {
        Map<String, String> item;
        item = new HashMap<String, String>();
        item.put("name", "全部");
        adapterData.add(item);
        // Both indexes must lie within the parsed tree, or List.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < cities.get(cityPosition).getChildren().get(countyPosition)
                .getChildren().size(); i++) {
            item = new HashMap<String, String>();
            item.put("name", cities.get(cityPosition).getChildren().get(countyPosition)
                    .getChildren().get(i).getName());
            adapterData.add(item);
        }

        return adapterData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_category);
        prefs = new Session(this);
        listView = (ListView) findViewById(R.id.listView);
        titleView = (TextView) findViewById(R.id.title_txt);
        listView.setOnItemClickListener(this);


        intent = getIntent();
        titleView.setText(intent.getStringExtra("city"));
        // As in CityActivity, parseInt throws on a missing or non-numeric extra.
        cityPosition = Integer.parseInt(intent.getStringExtra("cityPosition"));
        countyPosition = Integer.parseInt(intent
                .getStringExtra("countyPosition"));


        String json = CommonUtils.readRawResource(this, R.raw.city_tree);

        CategoryTreeParser cityParser = new CategoryTreeParser();
        cities = cityParser.parseCategories(json);
        findViewById(R.id.back_lay).setOnClickListener(
                new CountyClearListener(this));
        bindList();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is the "全部" row; closing here writes nothing to Session.
        if (position == 0) {
            finish();
        } else {
            // Flag "a" writes the current-location keys and "b" the household keys. For position 3
            // the county is child 2, so the code reads "P,C,K", where K is that county's code.
            if(prefs.getUserPref("nowCity").equals("a")){
                prefs.saveUserPref("nowcode",
                        cities.get(cityPosition).getCode() + ","
                                + cities.get(cityPosition).getChildren().get(countyPosition).getCode() + ","
                                + cities.get(cityPosition).getChildren().get(countyPosition).getChildren().get(position -1).getCode());
                prefs.saveUserPref("nowcity",cities.get(cityPosition).getChildren().get(countyPosition).getChildren().get(position -1).getName());
            }
            if(prefs.getUserPref("nowCity").equals("b")){
                prefs.saveUserPref("hukoucode",
                        cities.get(cityPosition).getCode()+","+
                                cities.get(cityPosition).getChildren().get(countyPosition).getCode()+","+cities.get(cityPosition).getChildren().get(countyPosition).getChildren().get(position -1).getCode());
                prefs.saveUserPref("hukoucity",cities.get(cityPosition).getChildren().get(countyPosition).getChildren().get(position -1).getName());
            }
            // Checked independently of nowCity, so the intention pick can be saved alongside one
            // of the location picks.
            if(prefs.getIntension("intensionStatus").equals("1")){
                prefs.saveIntension("intensionCode", cities.get(cityPosition).getCode()+","+
                        cities.get(cityPosition).getChildren().get(countyPosition).getCode()+","+cities.get(cityPosition).getChildren().get(countyPosition).getChildren().get(position -1).getCode());
                prefs.saveIntension("intensionName", cities.get(cityPosition).getChildren().get(countyPosition).getChildren().get(position -1).getName());

            }

            // Runs after every non-header tap, whether or not any flag matched.
            finish();
        }
    }
    /**
     * The back key clears the saved location choices before default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intention keys are left as they are; only the four location keys are removed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            prefs.removeUserPref("nowcity");
            prefs.removeUserPref("nowcode");
            prefs.removeUserPref("hukoucity");
            prefs.removeUserPref("hukoucode");
        }
        return super.onKeyDown(keyCode, event);
    }
}
