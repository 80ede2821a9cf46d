/*
 * Third-level job category picker that parses the bundled category resource into a tree of
 * JobGroup objects and walks it with the two indexes passed in the intent. onCreate reads the
 * intent and the indexes before initView runs, and initView uses both to find the selected
 * second-level group and list its children by name. Tapping a row stores that child's name and
 * code through Session.saveIntension as experiencePositionName and experiencePositionCode, then
 * closes the screen. The back button closes it without saving.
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
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.model.JobGroup;
import com.bellevik.szkj.findjob.parser.CategoryParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdJobTypeActivty extends SwipeBackActivity implements AdapterView.OnItemClickListener{

	private List<Map<String,String>> items = new ArrayList<Map<String,String>>();
	private Session helper;
	private Intent intent;
	private ListView listView;
	/**
	 * Whole parsed category tree; initView replaces it and onItemClick reads it again, so list
	 * positions map to children of the same group.
	 */
	private List<JobGroup> jobTypes = new ArrayList<JobGroup>();
	/**
	 * Index into the top level of jobTypes, taken from the firstPosition extra; it must be set
	 * before initView runs.
	 */
	private int firstIndex;
	/**
	 * Index into the chosen top-level group's children, taken from the secondPosition extra.
	 */
	private int secondIndex;

	public void initView() {
		findViewById(R.id.searchButton).setVisibility(View.GONE);
		listView = (ListView)findViewById(R.id.frame_listv);
		listView.setOnItemClickListener(this);
        ((TextView)findViewById(R.id.titleTextView)).setText(intent.getStringExtra("title"));
        jobTypes = new CategoryParser().parseCategories(CommonUtils.readRawResource(this, R.raw.category));//调用分析方法，分析Raw文件夹下面的category
		// Builds one map per third-level child, keyed "name", which the adapter binds to
		// R.id.text1; if the selected group has 3 children, items gets 3 maps and the list shows 3
		// rows in the same order.
		for(int i=0; i < jobTypes.get(firstIndex).getChildren().get(secondIndex).getChildren().size(); i++){
			Map<String,String> map = new HashMap<String,String>();
			map.put("name", jobTypes.get(firstIndex).getChildren().get(secondIndex).getChildren().get(i).getName());
			items.add(map);
		}
        //列表显示
        SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.office_select_job,
                new String[]{"name"}, new int[]{R.id.text1});
        listView.setAdapter(adapter);
        // 点击返回按钮
		findViewById(R.id.backButton).setOnClickListener(new ThirdJobTypeFinishListener(this));


	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_search_select);

		intent = this.getIntent();//获取上一个Activity传递过来的intent对象
		helper = new Session(this);
		
		// 第一个位置的Index和第二个位置的Index
		firstIndex = Integer.parseInt(intent.getStringExtra("firstPosition")); 
		// The extras arrive as strings; Integer.parseInt throws NumberFormatException if either is
		// null or not numeric.
		secondIndex =Integer.parseInt(intent.getStringExtra("secondPosition"));

		// Must come after the intent and both indexes are set, because initView reads all three.
		initView();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position equals the child index because items was built from the same child list in the
		// same order.
		helper.saveIntension("experiencePositionName", jobTypes.get(firstIndex).getChildren().get(secondIndex).getChildren().get(position).getName());
		// Appending an empty string turns the code into text so it can be saved like the name.
		helper.saveIntension("experiencePositionCode", jobTypes.get(firstIndex).getChildren().get(secondIndex).getChildren().get(position).getCode()+"");
		// Closes the picker right after saving, so the selection is the only thing this tap leaves
		// behind.
		finish();
	}



}
