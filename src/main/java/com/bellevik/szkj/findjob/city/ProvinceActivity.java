/*
 * First step of the region picker. It lists every top-level entry of the city_tree resource by
 * name, under the title from the "title" extra. On a tap it hands the entry's name and index to
 * CityActivity as the "province" and "cityPosition" string extras, then closes. It writes no
 * Session data itself.
 */
package com.bellevik.szkj.findjob.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.model.City;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.parser.CategoryTreeParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一级地区选择界面
 */
public class ProvinceActivity extends SwipeBackActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView titleView;
    private List<Map<String, String>> adapterData = new ArrayList<Map<String, String>>();
    private List<City> cities = new ArrayList<City>();
    private Intent intent = null;


    private void bindList() {
        SimpleAdapter adapter = new SimpleAdapter(this, buildItems(),
                R.layout.city_category_item, new String[]{"name"},
                new int[]{R.id.city_category_name});
        listView.setAdapter(adapter);
    }

    /**
     * Rows follow the parsed list's order, so a tapped position is also the index into cities.
     */
    private List<Map<String, String>> buildItems() {
        Map<String, String> item;
        for (int i = 0; i < cities.size(); i++) {
            item = new HashMap<String, String>();
            item.put("name", cities.get(i).getName());
            adapterData.add(item);
        }
        return adapterData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_category);
        listView = (ListView) findViewById(R.id.listView);
        titleView = (TextView) findViewById(R.id.title_txt);
        listView.setOnItemClickListener(this);

        intent = getIntent();
        titleView.setText(intent.getStringExtra("title"));

        // Must run before bindList, which builds its rows from cities.
        String json = CommonUtils.readRawResource(this, R.raw.city_tree);
        CategoryTreeParser cityParser = new CategoryTreeParser();
        cities = cityParser.parseCategories(json);

        findViewById(R.id.back_lay).setOnClickListener(
                new ProvinceFinishListener(this));
        bindList();

    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(this, CityActivity.class);
        intent.putExtra("province", cities.get(position).getName());
        // Passed as text that CityActivity parses back; position 5, for example, travels as "5".
        intent.putExtra("cityPosition", position + "");
        startActivity(intent);
        // Finishing leaves only the next picker step on the back stack.
        finish();


    }

}
