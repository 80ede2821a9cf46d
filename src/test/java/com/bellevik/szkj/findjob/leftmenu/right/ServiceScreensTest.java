/*
 * Covers the normal paths of the service screens reached from hub tiles: service hall, school
 * union, policy menu and list, news paging, special services and the common web view. Each grid or
 * list is waited on until its adapter count matches the loaded data. Rows are then read with
 * AppTestBase's row helpers and tapped through open, which returns the URL loaded by the
 * CommonWebViewActivity the tap started. Row images are checked through the view's tag, which the
 * assertions expect to hold the image URL.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.company.CompanyPublicInterviewActivity;
import com.bellevik.szkj.findjob.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class ServiceScreensTest extends AppTestBase {

    /** Taps a row and returns the URL the web view it opens loads. */
    static String open(AdapterView<?> list, int pos) {
        // The position is passed as the id too. The row view comes from AppTestBase's row helper.
        list.performItemClick(row(list, pos), pos, pos);
        // The list's context is the hosting activity, whose shadow holds the web view intent the
        // tap started.
        return loadedUrl(next((Activity) list.getContext(), CommonWebViewActivity.class));
    }

    @Test
    public void serviceHallShowsTilesAndOpensOne() throws Exception {
        ServicehallActivity hall = fromHub(R.id.main_more_btn_911, ServicehallActivity.class);
        waitUntil(() -> hall.gridView.getCount() == 3);
        assertEquals("社保查询", row(hall.gridView, 0, R.id.id_service_hall_text));
        assertEquals(host() + "/img/hall1.png", row(hall.gridView, 0).findViewById(R.id.id_service_hall_image).getTag());
        assertEquals(host() + "/page/hall/1", open(hall.gridView, 0));

        hall.gridView.performItemClick(row(hall.gridView, 1), 1, 1); // 素质测评 needs a login
        // Nothing starts, and a login dialog is shown instead.
        assertNull(shadowOf(hall).getNextStartedActivity());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void schoolUnionShowsSchoolsAndOpensOne() throws Exception {
        HighSchoolUnionActivity union = fromHub(R.id.main_more_policy_consult_btn, HighSchoolUnionActivity.class);
        waitUntil(() -> union.gridView.getCount() == 3);
        assertEquals("示例师范大学", row(union.gridView, 1, R.id.name));
        assertEquals(host() + "/img/school2.png", row(union.gridView, 1).findViewById(R.id.image).getTag());
        assertEquals(host() + "/page/school/2", open(union.gridView, 1));
    }

    @Test
    public void policyMenuOpensACategoryAndAnArticle() throws Exception {
        PolicyMenuActivty menu = fromHub(R.id.main_more_publish_schedule_btn, PolicyMenuActivty.class);
        waitUntil(() -> menu.listView.getCount() == 3);
        assertEquals("人才引进", row(menu.listView, 1, R.id.categoryName));

        // Tapping a category opens PolicyActivity with the category name as its title.
        menu.listView.performItemClick(row(menu.listView, 0), 0, 0);
        PolicyActivity list = next(menu, PolicyActivity.class);
        assertEquals("就业创业", text(list, R.id.titleView));
        waitUntil(() -> list.listView.getCount() == 2);
        assertEquals("高校毕业生就业补贴", row(list.listView, 1, R.id.tv_group_header1));
        assertEquals("离校两年内的高校毕业生可申请就业补贴。", row(list.listView, 1, R.id.tv_group_description_holder));
        assertEquals("2024-04-12", row(list.listView, 1, R.id.tv_date));
        assertEquals(host() + "/page/policy/2", open(list.listView, 1));
    }

    @Test
    @Config(qualifiers = "w320dp-h150dp")
    public void politicalNewsPagesOnScrollingToTheEnd() throws Exception {
        PoliticalNewsActivity news = fromHub(R.id.left_main_more_jobs_integration_btn, PoliticalNewsActivity.class);
        ListView list = news.findViewById(R.id.roommais_main_addresslist);
        // The first page holds two items.
        waitUntil(() -> news.items.size() == 2);
        assertEquals("本市举办春季招聘月活动", row(list, 0, R.id.notice_title));
        assertEquals("2024-03-05", row(list, 0, R.id.notice_publish_date));

        // Scrolling to the end loads the next page, which appends a third item.
        scrollToEnd(list);
        waitUntil(() -> news.items.size() == 3);
        assertEquals("职业技能提升行动启动", row(list, 2, R.id.notice_title));
        // A second scroll finds no more items: the footer shows its no-more view and the count
        // stays at 3.
        scrollToEnd(list);
        waitUntil(() -> news.footerView.findViewById(R.id.list_foot_nomore).getVisibility() == View.VISIBLE);
        assertEquals(3, news.items.size());
        assertEquals(host() + "/page/news/3", open(list, 2));
        // The footer sits at position 3, after the three items. Tapping it must start nothing.
        list.performItemClick(news.footerView, 3, 0);
        assertNull(shadowOf(news).getNextStartedActivity());
    }

    /** From the top, what a fling to the bottom reports to the list's scroll listener. */
    static void scrollToEnd(ListView list) {
        // The cast works only because the list itself is the scroll listener. The states are
        // reported by hand around each setSelection, with an idle between them so layout catches
        // up.
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) list;
        list.setSelection(0);
        idle();
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.setSelection(list.getCount() - 1);
        idle();
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void specialServicesOpenListsAndPages() throws Exception {
        SpecialMenuActivity menu = fromHub(R.id.main_more_person_find_service, SpecialMenuActivity.class);
        menu.findViewById(R.id.sub_menu_3).performClick();
        // This entry only toasts, and the next one starts a screen carrying its page address in
        // the "url" extra.
        assertEquals("平台目前正与相关作者确认合作，敬请期待!", toast());
        menu.findViewById(R.id.sub_menu_4).performClick();
        assertEquals("http://www.service-portal.example/wap", shadowOf(menu).getNextStartedActivity().getStringExtra("url"));

        menu.findViewById(R.id.sub_menu_1).performClick();
        SpecialServiceListActivity list = next(menu, SpecialServiceListActivity.class);
        assertEquals("租房", text(list, R.id.title));
        ListView rows = list.findViewById(R.id.listView);
        waitUntil(() -> rows.getCount() == 2);
        View second = row(rows, 1);
        assertEquals("人才驿站", text(second, R.id.title_view));
        // The rows use the interview layout's ids: interview_company shows the date and
        // interview_address the description.
        assertEquals("2024-05-03", text(second, R.id.interview_company));
        assertEquals("应届毕业生可免费短期入住。", text(second, R.id.interview_address));
        assertEquals(host() + "/img/service2.png", second.findViewById(R.id.interview_image).getTag());
        assertEquals(host() + "/page/service/2", open(rows, 1));

        list.findViewById(R.id.backView).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void webViewLoadsTheUrlAndForwardsToTheResumeOnlyAfterACompanyPickedOne() throws Exception {
        CommonWebViewActivity web = web(host() + "/page/help/1");
        assertEquals(host() + "/page/help/1", loadedUrl(web));
        assertEquals(View.GONE, web.findViewById(R.id.companyToResumeView).getVisibility());
        web.findViewById(R.id.backView).performClick();
        assertTrue(web.isFinishing());

        // Storing companyToResumeId in SZKJ.xml makes the next web view show the forward-to-resume
        // button, so a new screen is built after the commit.
        web.getSharedPreferences("SZKJ.xml", 0).edit().putString("companyToResumeId", "2").commit();
        CommonWebViewActivity forward = web(host() + "/page/help/2");
        assertEquals(View.VISIBLE, forward.findViewById(R.id.companyToResumeView).getVisibility());
        forward.findViewById(R.id.companyToResumeView).performClick();
        assertEquals(CompanyPublicInterviewActivity.class.getName(),
                shadowOf(forward).getNextStartedActivity().getComponent().getClassName());
    }

    static CommonWebViewActivity web(String url) {
        // Builds a web view the same way every caller needs it: an intent with the "url" extra
        // (which may be null), run through setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }
}
