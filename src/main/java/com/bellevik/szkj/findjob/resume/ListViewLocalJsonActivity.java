/*
 * Shows a fixed list read from a raw JSON resource and records the tapped item for the calling
 * screen. The position extra, parsed to an int, selects one of seven resources when the screen
 * opens and one pair of intension pref keys when a row is tapped. The tapped LocalItem's name and
 * code are saved under that pair and the screen closes. Callers read those keys back, as
 * AddEduBackgroundActivity does with localName and localCode for position 0.
 */
package com.bellevik.szkj.findjob.resume;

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
import com.bellevik.szkj.findjob.model.LocalItem;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.parser.CityListParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListViewLocalJsonActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener{
	
	private SimpleAdapter adapter;
	private ListView listView;
	/**
	 * Indexes both switch tables with a value from 0 to 6. It is parsed from the position extra,
	 * so a missing or non-numeric extra makes Integer.parseInt throw during onCreate.
	 */
	private int listType;
	private Session prefs;
	private List<Map<String,String>> items = new ArrayList<Map<String,String>>();
	
	private Intent intent = null;
	/**
	 * Holds the parsed items in display order; row positions from the list view index this list
	 * directly.
	 */
	private List<LocalItem> localItems = new ArrayList<LocalItem>();
	
	private void initView(){

		findViewById(R.id.btn_confirm).setVisibility(View.GONE);
		listView = (ListView)findViewById(R.id.listview_local);
		listView.setOnItemClickListener(this);
		TextView titleView = (TextView)findViewById(R.id.title_left_text);

		intent = getIntent();
		listType = Integer.parseInt(intent.getStringExtra("position"));
		titleView.setText(intent.getStringExtra("title"));
		
		// A type outside 0 to 6 loads nothing, which leaves the list empty.
		switch (listType) {
		case 0:
			
			loadLocalItems(R.raw.jsondata_career);
			break;
			
		case 1:
			
			loadLocalItems(R.raw.jsondata_company_size);
			break;
			
		case 2:
			
			loadLocalItems(R.raw.jsondata_position_type);
			break;

			
		case 3:
			
			loadLocalItems(R.raw.jsondata_skill);
			break;
			
		case 4:
			
			loadLocalItems(R.raw.jsondata_industry);
			break;
			
		case 5:

			loadLocalItems(R.raw.jsondata_area);
			
			break;
			
		case 6:

			loadLocalItems(R.raw.jsondata_language_level);
			
			break;

		default:
			break;			
		}

		findViewById(R.id.top_back_button).setOnClickListener(new ListViewFinishListener(ListViewLocalJsonActivity.this));
		
	}
	
	private void loadLocalItems(int resId){
		// Reads the whole raw resource as text, parses it with CityListParser, and replaces
		// localItems before the rows are built.
		localItems = new CityListParser().parseCities(CommonUtils.readRawResource(ListViewLocalJsonActivity.this, resId));
		bindAdapter();
	}
	
	//将点击项保存到偏好文件中
	private void saveSelection(int position, String nameKey, String codeKey){
		// Name and code are both stored as strings; the code goes through String.valueOf, so a
		// code of 3 is saved as "3".
		prefs.saveIntension(nameKey, localItems.get(position).getName());
		prefs.saveIntension(codeKey, String.valueOf(localItems.get(position).getCode()));
	}
	
	private void bindAdapter(){
		// Each item becomes a one-key map under "name", which the adapter binds to
		// R.id.local_name; row order matches localItems order.
		for(int i = 0; i < localItems.size(); i++){
    		Map<String,String> map = new HashMap<String,String>();
    		map.put("name", localItems.get(i).getName());
    		items.add(map);
    	}
		
		adapter = new SimpleAdapter(ListViewLocalJsonActivity.this, items, R.layout.list_item_local, 
    			new String[]{"name"}, new int[]{R.id.local_name});
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_local_listview);
		prefs = new Session(ListViewLocalJsonActivity.this);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// listType comes from the intent, and position is the tapped row.
		switch (listType) {
		case 0:
			
			saveSelection(position, "localName", "localCode");
			break;
			
		case 1:
			
			saveSelection(position, "localExperinceName", "localExperinceCode");
			break;
			
		case 2:
			
			saveSelection(position, "localJobStatusName", "localJobStatusCode");
			break;
			
		case 3:
			
			saveSelection(position, "localApplyJobName", "localApplyJobCode");
			break;
			
		case 4:

			saveSelection(position, "localHopeSalaryName", "localHopeSalaryCode");
			break;
			
		case 5:
	
			saveSelection(position, "localCompanySizeName", "localCompanySizeCode");
			break;
			
		case 6:
	
			saveSelection(position, "localCompanyNatureName", "localCompanyNatureCode");
			break;

		default:
			break;			
		}
		
		// The screen closes after any tap, including a type outside 0 to 6, where nothing is
		// saved.
		finish();
	}

}
