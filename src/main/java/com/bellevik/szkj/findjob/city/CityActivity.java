/*
 * Shows the second level of the region tree: it parses the bundled city_tree resource, takes the
 * top-level entry at the index in the "cityPosition" extra, and lists that entry's children by
 * name under the "province" extra as title. ProvinceActivity supplies both extras. A tap opens
 * CountyActivity when the chosen city has children. Then, in the same tap, any Session flag that
 * matches saves a province,city code with "null" in the third slot, along with the city name. The
 * back key clears the saved current and household picks.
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
 * 二级地区选择界面
 */
public class CityActivity extends SwipeBackActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView titleView;
    private List<Map<String, String>> adapterData = new ArrayList<Map<String, String>>();
    private List<City> cities = new ArrayList<City>();
    /**
     * Index into the parsed top-level list, read from the "cityPosition" extra; it must be a
     * decimal string within that list's range.
     */
    private int provincePosition;
    /**
     * Kept as a field so onItemClick can re-read the "cityPosition" extra and forward it
     * unchanged.
     */
    private Intent intent = null;
    Session prefs;

    private void bindList() {
        SimpleAdapter adapter = new SimpleAdapter(this, buildItems(),
                R.layout.city_category_item, new String[]{"name"},
                new int[]{R.id.city_category_name});
        listView.setAdapter(adapter);
    }

    /**
     * Adds one row per child of the selected entry, keyed "name" to match the adapter's
     * from-array. Rows are appended to the field, so a second call would list every city twice.
     */
    private List<Map<String, String>> buildItems() {
        Map<String, String> item;
        for (int i = 0; i < cities.get(provincePosition).getChildren().size(); i++) {
            item = new HashMap<String, String>();
            item.put("name", cities.get(provincePosition).getChildren().get(i).getName());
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
        listView.setOnItemClickListener(this);
        titleView = (TextView) findViewById(R.id.title_txt);

        intent = getIntent();
        titleView.setText(intent.getStringExtra("province"));
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric extra, which
        // ends onCreate before the list is bound.
        provincePosition = Integer.parseInt(intent
                .getStringExtra("cityPosition"));

        // Parsing has to happen before bindList, because buildItems indexes into cities with
        // provincePosition.
        String json = CommonUtils.readRawResource(this, R.raw.city_tree);
        CategoryTreeParser cityParser = new CategoryTreeParser();
        cities = cityParser.parseCategories(json);

        findViewById(R.id.back_lay).setOnClickListener(
                new CityClearListener(this));
        bindList();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // No header row is added, so the tapped position is the child index directly. Only a city
        // whose own children list is non-empty leads on to the county screen.
        if (cities.get(Integer.parseInt(intent.getStringExtra("cityPosition")))
                .getChildren().get(position).getChildren().size() != 0) {
            Intent intent = new Intent(CityActivity.this, CountyActivity.class);
            intent.putExtra("city",
                    cities.get(provincePosition).getChildren().get(position).getName());
            // The top-level index travels on unchanged as a string; CountyActivity reads it back
            // as its cityPosition.
            intent.putExtra("cityPosition", this.intent.getStringExtra("cityPosition") + "");
            intent.putExtra("countyPosition", position + "");
            startActivity(intent);
            // finish() only schedules the close, so the flag checks below still run for this same
            // tap.
            finish();
        }
        // The "nowCity" flag picks the target: "a" writes the current-location keys, "b" the
        // household keys. With province code P and city code C, the stored code reads "P,C,null".
        if(prefs.getUserPref("nowCity").equals("a")){
            prefs.saveUserPref("nowcode",
                    cities.get(provincePosition).getCode() + ","
                            + cities.get(provincePosition).getChildren().get(position).getCode() + ","
                            + "null");
            prefs.saveUserPref("nowcity",cities.get(provincePosition).getChildren().get(position).getName());
            finish();
        }
        if(prefs.getUserPref("nowCity").equals("b")){
            prefs.saveUserPref("hukoucode",
                    cities.get(provincePosition).getCode()+","+
                            cities.get(provincePosition).getChildren().get(position).getCode()+","+"null");
            prefs.saveUserPref("hukoucity",cities.get(provincePosition).getChildren().get(position).getName());
            finish();
        }
        // A separate flag read through getIntension. When it is "1", the same three-part code and
        // the city name are also saved as the intention pick, regardless of nowCity.
        if(prefs.getIntension("intensionStatus").equals("1")){
            prefs.saveIntension("intensionCode", cities.get(provincePosition).getCode()+","+
                    cities.get(provincePosition).getChildren().get(position).getCode()+","+"null");
            prefs.saveIntension("intensionName", cities.get(provincePosition).getChildren().get(position).getName());
            finish();
        }

    }

    /**
     * The back key clears the stored current and household location choices before default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The intention keys are not cleared here, only the four location keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            prefs.removeUserPref("nowcity");
            prefs.removeUserPref("nowcode");
            prefs.removeUserPref("hukoucity");
            prefs.removeUserPref("hukoucode");
        }
        return super.onKeyDown(keyCode, event);
    }
}
