/*
 * First level of the city picker. It parses the raw city_list resource into City entries and shows
 * their names through a SimpleAdapter. Tapping a row opens SelectJobCitySecondActivity with the
 * row index as text under "second", then closes this screen. The second screen parses the same
 * resource, so the index points to the same entry there. The button is relabelled as a clear
 * control and given SelectJobCityClearListener.
 */
package com.bellevik.szkj.findjob.seacher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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

public class SelectJobCityActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private List<City> cityList = new ArrayList<City>();
    private List<Map<String, String>> cityNameList = new ArrayList<Map<String, String>>();
    Session appHelper;

    private void initView() {
        listView = (ListView)findViewById(R.id.select_list_view);
        listView.setOnItemClickListener(this);
        Button button = (Button)findViewById(R.id.item_button_layout);
        button.setText("清除已选");
        button.setOnClickListener(new SelectJobCityClearListener(this));
        //把所有的城市数据加载进来
        CategoryTreeParser parser = new CategoryTreeParser();
        // Parsed from the bundled resource on each initView; no network is involved.
        cityList = parser.parseCategories(CommonUtils.readRawResource(this, R.raw.city_list));
        // Each map's "name" value goes into itemStarText, and rows follow cityList order, so a
        // row's position is its index in the parsed list.
        SimpleAdapter adapter = new SimpleAdapter(this, buildCityNameList(), R.layout.category_item_star, new String[]{"name"}, new int[]{R.id.itemStarText});        listView.setAdapter(adapter);
    }

    /**
     * Adds to the cityNameList field without clearing it, so it relies on being called only once
     * per activity instance.
     */
    private List<Map<String, String>> buildCityNameList() {
        //填充一级城市名
        for (int i = 0; i < cityList.size(); i++) {
            Map<String, String> value = new HashMap<String, String>();
            value.put("name", cityList.get(i).getName());
            cityNameList.add(value);
        }
        return cityNameList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_job_type);
        // appHelper is needed only by onItemClick, but it is created before initView so it exists
        // before any row can be tapped.
        appHelper = new Session(this);
        findViewById(R.id.searchResultClose).setOnClickListener(new SelectJobCityCloseListener(this));
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, tapping the fourth row passes "3".
        appHelper.startActivityWithExtra(SelectJobCitySecondActivity.class, "second", String.valueOf(position));
        // Closing this screen means Back from the next level does not return to the first-level
        // list.
        finish();
    }
}
