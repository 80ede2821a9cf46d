/*
 * Second level of the city picker. onCreate turns the "second" extra into secondIndex, labels the
 * button as confirm with SelectJobCitySecondDismissListener, and then builds a CityListAdapter
 * over the freshly parsed city_list resource for that index. Tapping a row opens
 * SelectJobCityThirdActivity with the first-level index and this row's index, both as text, and
 * closes this screen.
 */
package com.bellevik.szkj.findjob.seacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.adapter.CityListAdapter;
import com.bellevik.szkj.findjob.model.City;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.parser.CategoryTreeParser;

import java.util.ArrayList;
import java.util.List;

public class SelectJobCitySecondActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private List<City> cityList = new ArrayList<City>();
    private Intent intent;
    private int secondIndex;

    private void initView() {
        listView = (ListView)findViewById(R.id.select_list_view);
        listView.setOnItemClickListener(this);

        //获取二级城市
        CategoryTreeParser parser = new CategoryTreeParser();
        // Parses the same resource as the first level, so secondIndex points to the same entry
        // there.
        cityList = parser.parseCategories(CommonUtils.readRawResource(this, R.raw.city_list));
        CityListAdapter adapter = new CityListAdapter(this, cityList, secondIndex, listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_job_type);

        intent = getIntent();
        // Must run before initView because the adapter receives secondIndex. A missing or
        // non-numeric extra makes parseInt throw.
        secondIndex = Integer.parseInt(intent.getStringExtra("second"));

        findViewById(R.id.searchResultClose).setOnClickListener(new SelectJobCitySecondCloseListener(this));
        Button button = (Button)findViewById(R.id.item_button_layout);
        button.setText("确定");
        button.setOnClickListener(new SelectJobCitySecondDismissListener(this));

        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SelectJobCityThirdActivity.class);
        intent.putExtra("second", this.intent.getStringExtra("second"));
        // For example, first-level row "3" and row 0 here send second "3" and third "0".
        intent.putExtra("third", position+"");
        startActivity(intent);
        // Closing here keeps the picker screens from piling up on the back stack.
        finish();
    }
}
