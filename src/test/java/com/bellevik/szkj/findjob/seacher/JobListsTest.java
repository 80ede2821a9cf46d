/*
 * Robolectric tests cover the job lists reached from the search tab and the "my" menu of the main
 * screen: recommended jobs, interview invites and applied jobs. Data is created on the backend
 * first, then each list is opened through the UI and its rows, toggles and clicks are checked.
 * openList and openMenu share filled, which checks the title and waits until the list has rows or
 * shows its no-data layout. A fresh open reloads from the backend, so collect state is checked
 * across opens.
 */
package com.bellevik.szkj.findjob.seacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;

import org.junit.Test;

public class JobListsTest extends SearchTestBase {

    @Test
    public void recommendedJobsShowAndARowCollectsAndUncollects() throws Exception {
        // company returns the company id and publishPosition the new position's id, which row
        // clicks must pass on.
        int id = publishPosition(company("Seek 推荐公司", "2001"), "Seek 推荐职位", "city", "310000,310100,null");
        MainActivity main = mainScreen();
        main.findViewById(R.id.seachRecommendResult).performClick();
        // Logged out, the recommend entry only prompts to log in; login(main) then signs in from
        // the main screen.
        assertEquals("您还没有登录，去登录?", shadowOf(dialog()).getMessage());
        login(main);

        ListView list = openList(main, R.id.seachRecommendResult, JobRecommendActivity.class, "职位推荐");
        View row = row(list, 0);
        assertEquals("Seek 推荐职位", text(row, R.id.job_posting_title));
        assertEquals("Seek 推荐公司", text(row, R.id.job_posting_name));
        View toggle = row.findViewById(R.id.job_posting_toggle);
        assertFalse(toggle.isSelected());
        toggle.performClick();
        waitUntil(() -> "收藏成功".equals(toast()));
        // A collected row shows the collect_blue background, checked through the drawable's
        // resource id.
        assertEquals(R.drawable.collect_blue, shadowOf(toggle.getBackground()).getCreatedFromResId());

        // A fresh list shows the collect, and the row takes it back.
        list = openList(main, R.id.seachRecommendResult, JobRecommendActivity.class, "职位推荐");
        toggle = row(list, 0).findViewById(R.id.job_posting_toggle);
        assertTrue(toggle.isSelected());
        toggle.performClick();
        waitUntil(() -> "取消收藏".equals(toast()));
        assertFalse(toggle.isSelected());
        assertEquals(R.drawable.collect_normal, shadowOf(toggle.getBackground()).getCreatedFromResId());
        // A third open confirms the uncollect reached the backend.
        assertFalse(row(openList(main, R.id.seachRecommendResult, JobRecommendActivity.class, "职位推荐"), 0)
                .findViewById(R.id.job_posting_toggle).isSelected());
        // list still refers to the second screen; clicking its row starts the job detail with the
        // position id as seachJobId.
        click(list, 0);
        assertEquals(String.valueOf(id), shadowOf((Activity) list.getContext()).getNextStartedActivity().getStringExtra("seachJobId"));
    }

    @Test
    public void invitesAndAppliedJobsOpenFromTheSearchTabAndTheMyMenu() throws Exception {
        String co = company("Seek 邀请公司", "2002");
        int id = publishPosition(co, "Seek 理赔专员", "city", "320000,320100,null");
        MainActivity main = mainScreen();
        String user = login(main);
        // The resume lets the backend record the invite and the application below.
        String resume = createResume(user);
        ListView mine = (ListView) main.findViewById(R.id.lv_my_menu);

        ListView empty = openMenu(main, mine, 0, JobSendBackActivity.class, "投递反馈");
        Activity sent = (Activity) empty.getContext();
        // Before any application the feedback list shows its no-data layout and message.
        waitUntil(() -> sent.findViewById(R.id.no_data_layout).isShown());
        assertEquals("哇塞~~都没有人反馈,还不快去申请职位。。。", text(sent, R.id.noDataTextView));

        backend("api/per-interview/invite", "resume_id", resume, "com_id", co, "message", "Seek 周一上午面试");
        backend("api/per-postcollection/applyposition", "user_id", user, "resume_id", resume, "post_id", String.valueOf(id));
        ListView invites = openList(main, R.id.seachInvite, JobPositionInviteActivity.class, "职位邀请");
        assertEquals("Seek 邀请公司", text(row(invites, 0), R.id.category_name));
        // The invite message is shown in the row's job_posting_salary view.
        assertEquals("Seek 周一上午面试", text(row(invites, 0), R.id.job_posting_salary));
        click(invites, 0);
        android.content.Intent web = shadowOf((Activity) invites.getContext()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // An invite row opens a web view on the backend's interview detail page.
        assertTrue(web.getStringExtra("url").startsWith(host() + "/wx/per-interview/detail/id/"));
        // Menu item 1 opens the same invite list as the search tab row.
        assertEquals("Seek 邀请公司", text(row(openMenu(main, mine, 1, JobPositionInviteActivity.class, "职位邀请"), 0),
                R.id.category_name));

        ListView applied = openMenu(main, mine, 0, JobSendBackActivity.class, "投递反馈");
        View row = row(applied, 0);
        assertEquals("Seek 理赔专员", text(row, R.id.job_brief_title));
        assertEquals("Seek 邀请公司", text(row, R.id.job_brief_name));
        // The salary text the row is expected to show for the published position.
        assertEquals("5000-8000元", text(row, R.id.job_brief_requirements));
        click(applied, 0);
        assertEquals(String.valueOf(id), shadowOf((Activity) applied.getContext()).getNextStartedActivity().getStringExtra("seachJobId"));
    }

    /** Taps a row of the search tab, then waits for the opened list screen's rows. */
    private static ListView openList(MainActivity main, int rowId, Class<? extends Activity> screen, String title) throws Exception {
        main.findViewById(rowId).performClick();
        // next(main, screen) opens the screen started from main and checks its class.
        return filled(next(main, screen), title);
    }

    private static ListView openMenu(MainActivity main, ListView menu, int item, Class<? extends Activity> screen,
            String title) throws Exception {
        click(menu, item);
        // Same as openList, but the screen is started by a row of the "my" menu list.
        return filled(next(main, screen), title);
    }

    private static ListView filled(Activity a, String title) throws Exception {
        assertEquals(title, text(a, R.id.searchResultTitle));
        ListView list = (ListView) a.findViewById(R.id.list_view_category);
        // && binds tighter than ||: the wait ends when an adapter with rows exists or the no-data
        // layout is shown, so an empty list also returns.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 || a.findViewById(R.id.no_data_layout).isShown());
        return list;
    }
}
