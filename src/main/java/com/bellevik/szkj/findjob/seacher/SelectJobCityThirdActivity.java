/*
 * Shows a city list built from the bundled city resource and positioned by two indices from the
 * launching intent. onCreate reads the "second" and "third" string extras as ints and wires the
 * close button. initCityList then parses the raw city data with CategoryTreeParser and gives the
 * cities, both indices and the list view to CityGroupAdapter. The close button and the relabelled
 * reset button both just finish the activity.
 */
package com.bellevik.szkj.findjob.seacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.adapter.CityGroupAdapter;
import com.bellevik.szkj.findjob.model.City;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.parser.CategoryTreeParser;

import java.util.ArrayList;
import java.util.List;

public class SelectJobCityThirdActivity extends SwipeBackActivity{
    private List<City> cities = new ArrayList<City>();
    private int secondIndex,thirdIndex;
    private Intent intent;
    private ListView cityListView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the second-level city layout, which supplies close_btn, reset_btn and the
        // citySeach list used below.
        this.setContentView(R.layout.activity_select_city_second);
        this.intent = getIntent();
        // Both extras must be present and numeric; a missing extra or non-numeric text makes
        // parseInt throw, and onCreate fails.
        secondIndex = Integer.parseInt(intent.getStringExtra("second"));
        thirdIndex = Integer.parseInt(intent.getStringExtra("third"));
        findViewById(R.id.close_btn).setOnClickListener(new OnClickListener(){
         @Override
         public void onClick(View view) {
              finish();
         }
    });
        initCityList();

    }
    private void initCityList() {
        cityListView = (ListView) findViewById(R.id.citySeach);
        final Button resetButton = (Button) findViewById(R.id.reset_btn);
        resetButton.setText("确定");
        resetButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
                finish();
         }
    });
        CategoryTreeParser cityParser=new CategoryTreeParser();
        // The city data is read again from the raw resource and parsed on every creation,
        // replacing the empty list that the field starts with.
        cities = cityParser.parseCategories(CommonUtils.readRawResource(this, R.raw.city));
        final CityGroupAdapter cityAdapter = new CityGroupAdapter(this, cities,secondIndex,thirdIndex,cityListView);
        cityListView.setAdapter(cityAdapter);
    }
}
