package com.bellevik.szkj.findjob.seacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.city.FirsrJobTypeActivity;
import com.bellevik.szkj.findjob.city.SecondJobTypeActivty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchTest extends SearchTestBase {

    @Test
    public void hubTileOpensThreePagesThatFollowTabsAndSwipes() throws Exception {
        MainActivity main = fromHub(R.id.main_more_myapplication, MainActivity.class);

        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.slidingTab)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("职位搜索", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的简历", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(main.findViewById(R.id.seachMainResult).isShown());

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(0xFF1E88E5, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());

        // A leftward swipe over the pager turns to the My page, and the strip follows.
        drag(pager, pager.getWidth() * 0.8f, 100, pager.getWidth() * 0.1f, 100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFF1E88E5, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void searchTabShowsSavedFiltersAndEachRowBringsItsPickBack() throws Exception {
        Session prefs = session();
        prefs.saveUserPref("citySearch", "北京市");
        prefs.saveUserPref("citySearchCode", "110100");
        prefs.saveUserPref("jobType", "会计");
        prefs.saveUserPref("jobTypeCode", "30101");
        prefs.saveUserPref("searchName", "银行");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        assertEquals("北京市", text(main, R.id.selectCity));
        assertEquals("会计", text(main, R.id.selectJobType));
        assertEquals("银行", text(main, R.id.selectSeach));

        main.findViewById(R.id.seachName).performClick();
        assertEquals("2", next(main, SeachInputTextActivity.class).getIntent().getStringExtra("company"));

        main.findViewById(R.id.citySelect).performClick();
        SelectJobCityActivity city = next(main, SelectJobCityActivity.class);
        click((ListView) city.findViewById(R.id.select_list_view), 5);
        SelectJobCitySecondActivity town = next(city, SelectJobCitySecondActivity.class);
        View wuhan = row((ListView) town.findViewById(R.id.select_list_view), 0);
        assertEquals("武汉市", text(wuhan, R.id.sub_name_view));
        wuhan.findViewById(R.id.city_checkbox).performClick();
        town.findViewById(R.id.item_button_layout).performClick();
        assertTrue(town.isFinishing());

        main.findViewById(R.id.jobTypeSelect).performClick();
        SelectJobTypeActivity type = next(main, SelectJobTypeActivity.class);
        View php = leaf((ExpandableListView) type.findViewById(R.id.jobTypeGroup), 0, 0, 1);
        assertEquals("PHP工程师", text(php, R.id.textView1));
        php.performClick();
        type.findViewById(R.id.close_btn).performClick();

        main.findViewById(R.id.industrySelect).performClick();
        FirsrJobTypeActivity first = next(main, FirsrJobTypeActivity.class);
        assertEquals("行业类别", text(first, R.id.title_txt));
        assertTrue(first.findViewById(R.id.search).isShown());
        click((ListView) first.findViewById(R.id.listView), 4);
        SecondJobTypeActivty second = next(first, SecondJobTypeActivty.class);
        click((ListView) second.findViewById(R.id.listView), 1);
        assertTrue(second.isFinishing());

        c.pause().resume();
        assertEquals("北京市,武汉市", text(main, R.id.selectCity));
        assertEquals("会计,PHP工程师", text(main, R.id.selectJobType));
        assertEquals("酒店/旅游", text(main, R.id.selectSeach));
        assertEquals(main.findViewById(R.id.industrySelect), main.findViewById(R.id.selectSeach).getParent());
    }

    @Test
    public void keywordWithASpaceFindsItsPosition() throws Exception {
        String co = company("Seek 关键字公司", "1001");
        int id = publishPosition(co, "Seek 夜班 司机", "city", "420000,420100,420102");
        MainActivity main = mainScreen();
        main.findViewById(R.id.seachName).performClick();
        SeachInputTextActivity input = next(main, SeachInputTextActivity.class);
        type(input, R.id.input_text, " Seek 夜班 ");
        Button go = (Button) input.findViewById(R.id.search_button);
        assertEquals("搜索", go.getText().toString());
        go.performClick();

        SeachResultActivity result = next(input, SeachResultActivity.class);
        ListView list = (ListView) result.findViewById(R.id.search_result_list);
        waitUntil(() -> list.getAdapter().getCount() > 1);
        assertEquals("为您找到1个类似职位", text(result, R.id.resultTotalCount));
        View row = row(list, 0);
        assertEquals("Seek 夜班 司机", text(row, R.id.job_posting_title));
        assertEquals("Seek 关键字公司", text(row, R.id.job_posting_name));
        click(list, 0);
        assertEquals(String.valueOf(id), shadowOf(result).getNextStartedActivity().getStringExtra("seachJobId"));
    }

    @Test
    public void inputScreenWithoutTheCompanyExtraSearchesPositions() {
        SeachInputTextActivity input = Robolectric.buildActivity(SeachInputTextActivity.class).setup().get();
        type(input, R.id.input_text, "Seek 司机");
        input.findViewById(R.id.search_button).performClick();
        assertEquals("Seek 司机", next(input, SeachResultActivity.class).getIntent().getStringExtra("searchKey"));
    }

    @Test
    public void savedFiltersSearchLoadsMorePagesWithEveryFieldAndOpensAJob() throws Exception {
        String co = company("Seek 筛选公司", "5002");
        int oldest = publishPosition(co, "Seek 市场专员 0", "city", "330000,330200,330203");
        for (int i = 1; i < 12; i++) publishPosition(co, "Seek 市场专员 " + i, "city", "330000,330200,null");
        MainActivity main = mainScreen();
        String user = login(main);
        backend("api/per-postcollection/collectjob", "user_id", user, "post_id", String.valueOf(oldest));
        Session prefs = new Session(main);
        prefs.saveUserPref("citySearchCode", "330200");
        prefs.saveUserPref("jobTypeCode", "20201");
        prefs.saveUserPref("searchCode", "5002");

        main.findViewById(R.id.seachMainResult).performClick();
        SeachResultActivity result = next(main, SeachResultActivity.class);
        ListView list = (ListView) result.findViewById(R.id.search_result_list);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        assertEquals("为您找到12个类似职位", text(result, R.id.resultTotalCount));
        assertEquals("Seek 市场专员 11", text(row(list, 0), R.id.job_posting_title));

        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getCount() == 13);
        View last = row(list, 11);
        assertEquals("Seek 市场专员 0", text(last, R.id.job_posting_title));
        assertEquals("本科", text(last, R.id.job_type_brief));
        assertEquals("5000-8000元", text(last, R.id.job_posting_salary));
        assertTrue(last.findViewById(R.id.job_posting_toggle).isSelected());
        last.findViewById(R.id.job_posting_toggle).performClick();
        waitUntil(() -> "取消收藏".equals(toast()));
        assertEquals("[]", backend("api/per-postcollection/get-collectposition/user_id/" + user).getString("data"));

        scrollToEnd(list);
        waitUntil(() -> result.findViewById(R.id.loadFinish).getVisibility() == View.VISIBLE);
        click(list, 12);
        assertNull(shadowOf(result).getNextStartedActivity());
        click(list, 11);
        assertEquals(String.valueOf(oldest), shadowOf(result).getNextStartedActivity().getStringExtra("seachJobId"));
    }

    /** Drags the list up until its last row shows, as a finger would. */
    static void scrollToEnd(ListView list) {
        for (int n = 0; n < 10 && list.getLastVisiblePosition() < list.getCount() - 1; n++) {
            drag(list, 10, list.getHeight() - 2, 10, 10);
        }
    }
}
