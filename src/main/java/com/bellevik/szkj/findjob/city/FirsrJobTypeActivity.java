/*
 * Lists the top level of the job category tree parsed from the job_type_responsibility resource. A
 * tap opens SecondJobTypeActivty, passing the row's index as the "firstPosition" string and its
 * name as the title, then closes this screen. A search control is visible only when the Session
 * "searchMain" flag is "2". bindViews builds the whole screen and depends on onCreate having read
 * the intent and created the Session first.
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
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.JobGroup;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.parser.CategoryParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一级职位类别选择
 */

public class FirsrJobTypeActivity extends SwipeBackActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView titleView;
    private List<Map<String, String>> adapterData = new ArrayList<Map<String, String>>();
    private List<JobGroup> jobTypes = new ArrayList<JobGroup>();
    private Intent intent;
    Session prefs;

    /**
     * Reads the "title" extra and the searchMain flag, so intent and prefs must already be set.
     */
    public void bindViews() {
        if(prefs.getUserPref("searchMain").equals("2")){
            findViewById(R.id.search).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.search).setVisibility(View.GONE);
        }

        // The click listener is attached whether the search view is visible or gone.
        findViewById(R.id.search).setOnClickListener(
                new FirstJobTypeSearchListener(FirsrJobTypeActivity.this));
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText(intent.getStringExtra("title"));

        String json = CommonUtils.readRawResource(this,
                R.raw.job_type_responsibility);
        CategoryParser jobParser = new CategoryParser();
        jobTypes = jobParser.parseCategories(json);

        // One row per top-level group in parse order, so a row position equals its index into
        // jobTypes.
        for (int i = 0; i < jobTypes.size(); i++) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("name", jobTypes.get(i).getName());
            adapterData.add(item);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, adapterData,
                R.layout.city_category_item, new String[]{"name"},
                new int[]{R.id.city_category_name});
        listView.setAdapter(adapter);
        findViewById(R.id.back_lay).setOnClickListener(
                new FirstJobTypeFinishListener(FirsrJobTypeActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_category);
        intent = getIntent();
        prefs = new Session(this);
        bindViews();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(FirsrJobTypeActivity.this,
                SecondJobTypeActivty.class);
        // Sent as a string because SecondJobTypeActivty parses it back with Integer.parseInt.
        intent.putExtra("firstPosition", String.valueOf(position));
        intent.putExtra("title", jobTypes.get(position).getName());
        startActivity(intent);
        // Closing removes this screen from the back stack, so backing out of the second level does
        // not return here.
        finish();
    }
}
