/*
 * Lists job fairs from the recruitment list endpoint. initViews wires the item clicks and the back
 * button. When the network is available it starts VenueLoadTask on the URL; otherwise it shows the
 * network error. showJobFairs either shows an empty-state picture and text or sets a
 * JobStatusAdapter on the list. Tapping a row opens CommonWebViewActivity with that job fair's
 * URL.
 */
package com.bellevik.szkj.findjob.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.JobStatusAdapter;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;
import com.bellevik.szkj.findjob.model.EventItem;

import java.util.ArrayList;
import java.util.List;

public class RecruitVenueActivity
  extends SwipeBackActivity
  implements AdapterView.OnItemClickListener
{
  Session appHelper;
  private ListView listView;
  /**
   * onItemClick reads this list by position, so it must hold the same items, in the same order, as
   * the list given to the adapter.
   */
  List<EventItem> jobFairs = new ArrayList<EventItem>();
  
  /**
   * The title is set whether or not the network is available. Only the load is skipped when it is
   * down.
   */
  private void initViews()
  {
    this.listView = ((ListView)findViewById(R.id.id_listview_common));
    this.listView.setOnItemClickListener(this);
    findViewById(R.id.id_back).setOnClickListener(new VenueBackListener(this));
    if (CommonUtils.isNetworkConnected(this))
    {
      this.appHelper.showProgress();
      // The network-failure view is hidden before the load starts, so it does not stay visible
      // over the results.
      findViewById(R.id.id_net_work_fail).setVisibility(View.GONE);
      new VenueLoadTask(this).execute(new String[] { ApiUrls.recruitmentListUrl });
    }
    else
    {
      this.appHelper.showNetworkError();
    }
    ((TextView)findViewById(R.id.id_common_listview_title)).setText(R.string.recruit_venue_title);
  }
  
  /**
   * An empty list shows the no-job-fair picture and the matching message and leaves the list view
   * without an adapter. Any other size sets a new JobStatusAdapter over the given list.
   */
  final void showJobFairs(List<EventItem> list)
  {
    if (list.size() == 0)
    {
      findViewById(R.id.id_common_default_show_image).setBackgroundResource(R.mipmap.no_recruit_venue);
      ((TextView)findViewById(R.id.id_common_default_show_text_top)).setText("抱歉~~~没有发布招聘会的!");
    }
    else
    {
      JobStatusAdapter adapter = new JobStatusAdapter(this, R.layout.recruit_venue_item, list);
      this.listView.setAdapter(adapter);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_listview);
    this.appHelper = new Session(this);
    initViews();
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The clicked position indexes jobFairs, and its URL goes to the web view screen as the "url"
    // extra.
    this.appHelper.startActivityWithExtra(CommonWebViewActivity.class, "url", this.jobFairs.get(position).getUrl());
  }
}
