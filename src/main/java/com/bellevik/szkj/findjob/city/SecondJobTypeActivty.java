/*
 * Lists the subcategories of one top-level job group, chosen by the "firstPosition" extra, after
 * parsing the job_type_responsibility resource again. A tap is routed by Session flags checked in
 * order. A "companyJobType" of "1" saves the subcategory name and code, and "3" opens
 * ThirdJobTypeActivty for the next level. Failing both, a "searchMain" of "2" saves the
 * subcategory as the search pick and removes that flag. The screen closes after every tap.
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
 * 二级职位类别选择
 */
public class SecondJobTypeActivty extends SwipeBackActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;
    private List<Map<String, String>> adapterData = new ArrayList<Map<String, String>>();
    private List<JobGroup> jobTypes = new ArrayList<JobGroup>();
    private Session prefs;
    private Intent intent;
    /**
     * Index of the chosen top-level group; the extra must be a decimal string within the parsed
     * list's range.
     */
    private int firstPosition;

    public void bindViews() {

        // Relies on onCreate having set intent and firstPosition before this runs.
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText(intent.getStringExtra("title"));

        String json = CommonUtils.readRawResource(this,
                R.raw.job_type_responsibility);
        CategoryParser jobParser = new CategoryParser();
        jobTypes = jobParser.parseCategories(json);

        // Rows follow the group's children in order with no header, so list position equals child
        // index.
        for (int i = 0; i < jobTypes.get(firstPosition).getChildren().size(); i++) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("name", jobTypes.get(firstPosition).getChildren().get(i).getName());
            adapterData.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, adapterData,
                R.layout.city_category_item,
                new String[]{"name"},
                new int[]{R.id.city_category_name});
        listView.setAdapter(adapter);
        findViewById(R.id.back_lay).setOnClickListener(
                new SecondJobTypeFinishListener(SecondJobTypeActivty.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_category);
        intent = getIntent();

        // Parsed before bindViews, which needs it to select the group.
        firstPosition = Integer.parseInt(intent.getStringExtra("firstPosition"));
        prefs = new Session(this);

        bindViews();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {


        // Only the first matching branch runs, so a companyJobType of "1" or "3" takes precedence
        // over the search flag; with none set, the tap saves nothing.
        if (prefs.getIntension("companyJobType").equals("1")) {
            prefs.saveIntension("companyJobTypeName", jobTypes.get(firstPosition)
                    .getChildren().get(position).getName());
            prefs.saveIntension("companyJobTypeCode", jobTypes.get(firstPosition)
                    .getChildren().get(position).getCode() + "");
        } else if (prefs.getIntension("companyJobType").equals("3")) {
            // Forwards the original "firstPosition" string plus the tapped index as strings for
            // the third level to parse.
            Intent intent = new Intent(this, ThirdJobTypeActivty.class);
            intent.putExtra("firstPosition",
                    this.intent.getStringExtra("firstPosition"));
            intent.putExtra("secondPosition", position + "");
            intent.putExtra("title", jobTypes.get(firstPosition).getChildren().get(position).getName());
            startActivity(intent);
        } else if (prefs.getUserPref("searchMain").equals("2")) {
            prefs.saveUserPref("searchName", jobTypes.get(firstPosition)
                    .getChildren().get(position).getName());
            prefs.saveUserPref("searchCode", jobTypes.get(firstPosition)
                    .getChildren().get(position).getCode() + "");
            // The search tab's pick is done; other screens' pickers must not see its flag.
            prefs.removeUserPref("searchMain");
        }
        // Runs in every branch, including the one that started ThirdJobTypeActivty, so backing out
        // of the third level skips this one.
        finish();
    }
}
