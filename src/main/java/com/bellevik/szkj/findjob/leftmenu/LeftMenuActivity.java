/*
 * Home screen with a draggable side menu. A six-entry list and a set of buttons route to other
 * screens through the Session helper, and some routes are only for person or company accounts. On
 * creation it builds the menu list, starts an update check when online, and attaches a drag
 * listener. On each resume it shows or hides the not-logged-in banner and, for a signed-in person,
 * registers a JPush alias and the person tag. Back closes an open drawer first; otherwise the
 * first press shows a toast, and a second press while the flag is still set exits the process.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.bellevik.szkj.company.menu.CompanyMainMenuActivity;
import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.DragLayout;
import com.bellevik.szkj.findjob.jpush.InformationPushNewsListActivity;
import com.bellevik.szkj.findjob.leftmenu.right.HighSchoolUnionActivity;
import com.bellevik.szkj.findjob.leftmenu.right.PolicyMenuActivty;
import com.bellevik.szkj.findjob.leftmenu.right.PoliticalNewsActivity;
import com.bellevik.szkj.findjob.leftmenu.right.ServicehallActivity;
import com.bellevik.szkj.findjob.leftmenu.right.SpecialMenuActivity;
import com.bellevik.szkj.findjob.main.LoadAppActivity;
import com.bellevik.szkj.findjob.main.RegisterMemberActivity;
import com.bellevik.szkj.findjob.update.UpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import cn.jpush.android.api.JPushInterface;

public class LeftMenuActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so every instance shares it; it is set on the first back press, and while it is true
	 * the next back press exits.
	 */
	static Boolean backPressedOnce = false;
	
	ImageView avatarView;
	ListView menuList;
	
	DragLayout dragLayout;
	private SimpleAdapter menuAdapter;
	private List<Map<String, String>> menuItems = new ArrayList<Map<String, String>>();
	/**
	 * menuIcons and menuTitles are parallel arrays of equal length. The loop in initMenu indexes
	 * both by the icon count, and the list positions in onItemClick rely on this order.
	 */
	private int[] menuIcons = {R.drawable.left_main_index_icon, R.drawable.left_main_pushbar_icon, R.drawable.left_main_personsicon_icon, 
			R.drawable.left_main_mesettings_icon,
			R.drawable.left_main_help_icon, R.drawable.left_main_advice_icon };
	private String[] menuTitles = new String[] { "首 页", "消 息", "个人中心",
			"系统设置", "帮助中心", "意见反馈"};
	/**
	 * Tags build up across resumes, but only "person" is ever added, and as a set it holds that
	 * tag once.
	 */
	private Set<String> pushTags = new HashSet<String>();
	private Session helper;
	
	private void initMenu() {
		findViewById(R.id.main_more_personnel).setOnClickListener(this);
		findViewById(R.id.main_more_myapplication).setOnClickListener(this);
		findViewById(R.id.main_more_person_find_service).setOnClickListener(this);
		findViewById(R.id.main_more_policy_consult_btn).setOnClickListener(this);
		findViewById(R.id.left_main_more_jobs_integration_btn).setOnClickListener(this);
		findViewById(R.id.main_more_btn_911).setOnClickListener(this);
		findViewById(R.id.main_more_info_center_btn).setOnClickListener(this);
		findViewById(R.id.main_more_entre_btn).setOnClickListener(this);
		findViewById(R.id.main_more_publish_schedule_btn).setOnClickListener(this);
		avatarView = (ImageView) findViewById(R.id.main_bar_btn_button);
		avatarView.setOnClickListener(new LeftMenuRefreshClickListener(this));
		menuList = (ListView) findViewById(R.id.left_more_menu_list);
		for (int i = 0; i < menuIcons.length; i++) {
			Map<String, String> menuItem = new HashMap<String, String>();
			// The drawable id is stored as a string, and SimpleAdapter binds a numeric string to
			// an ImageView as a resource id.
			menuItem.put("iconId", String.valueOf(menuIcons[i]));
			menuItem.put("textId", menuTitles[i]);
			menuItems.add(menuItem);
		}
		menuList.setOnItemClickListener(this);
		menuAdapter = new SimpleAdapter(this, menuItems,
				R.layout.activity_left_menu_item, new String[] { "iconId",
						"textId" }, new int[] { R.id.left_main_image_,
						R.id.left_main_text_ });
		menuList.setAdapter(menuAdapter);
		
		// The update check runs only when online. helper is already set here because onCreate
		// creates it before calling initMenu.
		if (CommonUtils.isNetworkConnected(this)) {
			new UpdateManager(this, 1);
			
		}else{
			helper.showNetworkError();
		}
		
		
	}

	private void initDragLayout() {
		dragLayout = (DragLayout) findViewById(R.id.dragLayout);
		dragLayout.setDragListener(new LeftMenuSwipeListener(this));
	}

	final void startAvatarAnimation() {
		avatarView.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.left_main_menu_btn_rotate_animation));
	}

	private void handleBackPress() {
		if (!backPressedOnce) {
			backPressedOnce = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			Timer t = new Timer();
			// ResetLeftMenuFlagTask runs on a timer thread 2000 ms later, and a second press while
			// the flag is still set finishes the activity and exits the process.
			t.schedule(new ResetLeftMenuFlagTask(this), 2000);
		} else {
			finish();
			System.exit(0);
		}
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
			case R.id.main_more_btn_911: {
				helper.startActivity(ServicehallActivity.class);
				break;
			}
			case R.id.main_more_myapplication: {
				// My applications is for persons only: an empty company id opens MainActivity, and
				// otherwise a toast refuses.
				if (helper.getCompanyId().length() == 0) {
					helper.startActivity(MainActivity.class);
				} else {
					helper.showToast("此端口只针对个人用户开放!");
				}
				break;
			}
			case R.id.main_more_personnel: {
				// This is the reverse check, so only a non-empty company id opens the company
				// menu.
				if (helper.getCompanyId().length() != 0) {
					helper.startActivity(CompanyMainMenuActivity.class);
				} else {
					helper.showToast("此端口只针对企业开放!");
				}
				break;
			}
			case R.id.left_main_more_jobs_integration_btn: {
				helper.startActivityWithExtra(PoliticalNewsActivity.class, "StringParam", "时政新闻");
				break;
			}
			case R.id.main_more_person_find_service: {
				helper.startActivity(SpecialMenuActivity.class);
				break;
			}
			case R.id.main_more_policy_consult_btn: {
				helper.startActivity(HighSchoolUnionActivity.class);
				break;
			}
			case R.id.main_more_publish_schedule_btn: {
				helper.startActivity(PolicyMenuActivty.class);
				break;
			}
			case R.id.main_more_info_center_btn:{
				helper.startActivity(LoadAppActivity.class);
				break;
			}
			case R.id.main_more_entre_btn:{
				helper.startActivity(RegisterMemberActivity.class);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_left_menu_main);
		helper = new Session(this);
		initMenu();
		initDragLayout();
		
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		// Positions follow menuTitles. Position 0 reloads this screen by starting a new instance
		// and finishing the current one.
		case 0:
			helper.startActivity(LeftMenuActivity.class);
			this.finish();
			break;
		case 1:
			// Messages accept either account, feedback at position 5 needs a person id
			// specifically, and personal center picks its screen by whether a company id exists.
			if(helper.getCompanyIdLength()!= 0 || helper.getUserIdLength() != 0){
				helper.startActivity(InformationPushNewsListActivity.class);
			}else{
				helper.showLoginDialog();
			}
			break;
		case 2:
			if (helper.getCompanyId().length() == 0) {
				helper.startActivity(MainActivity.class);
			} else {
				helper.startActivity(CompanyMainMenuActivity.class);
			}
			break;
		case 3:
			helper.startActivity(LeftMenuSystemSettings.class);
			break;
		case 4:
			helper.startActivity(LeftMenuSupportCenter.class);
			break;
		case 5:
			if(helper.getUserIdLength()!= 0 ){
				helper.startActivity(LeftMenuFeedBack.class);
			}else{
				helper.showLoginDialog();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only back, closes an open drawer first, and with the drawer closed only the
		// back key reaches the double-press logic.
		if (dragLayout.getStatus() != DragLayout.Status.Close) {
			dragLayout.close();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner shows only when both ids are empty, and because this check runs in onResume
		// it updates when the user returns here after logging in.
		if (helper.getUserId().length() == 0 && helper.getCompanyId().length() == 0){       
			findViewById(R.id.left_menu_unlogin).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.left_menu_unlogin).setVisibility(View.GONE);
		}
		
		if(helper.getUserId().length()!= 0){
			pushTags.add("person");
			// The alias is "personId" followed by the user id, and company accounts get no alias
			// or tag here.
			JPushInterface.setAlias(this,"personId"+helper.getUserId(),new LeftMenuPushAliasCallback(this));
			JPushInterface.setTags(this,pushTags,new LeftMenuPushTagCallback(this));
		}
		
		 
	}
	
}
