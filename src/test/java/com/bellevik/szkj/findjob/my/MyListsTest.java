/*
 * Tests the job seeker's blacklist and collection lists against the backend. It covers
 * blacklisting from a job page, lifting that from the page or from the blacklist screen,
 * collecting and uncollecting jobs, and failed requests. row and assertEmpty build the list screen
 * afresh each time, so every check reads what the server returns at that moment. tapAndWait pairs
 * a button's new label with its toast, since both change only after the request returns.
 */
package com.bellevik.szkj.findjob.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.company.detail.JobCompanyActivity;
import com.bellevik.szkj.findjob.company.detail.JobTestBase;
import com.bellevik.szkj.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyListsTest extends JobTestBase {

    @Test
    public void blacklistFromTheJobPageAndLiftItThereAndFromTheBlacklist() throws Exception {
        int[] jobs = publish("13040000011", "Mine 黑石地产", "Mine 置业顾问");
        login("13040000012", "Mine 韩梅梅");
        JobCompanyActivity page = open(jobs[0]);
        // The button's first label depends on the server's state, so the test waits for it before
        // the first tap.
        waitUntil(() -> text(page, R.id.blacklistButton).equals("加入黑名单"));
        tapAndWait(page.findViewById(R.id.blacklistButton), "取消拉黑", "操作成功");
        assertEquals("Mine 黑石地产", text(row(MyBlackListActivity.class, 0), R.id.delivery_name_view));

        // A page opened now starts from the blacklisted state, and its first tap lifts it.
        JobCompanyActivity again = open(jobs[0]);
        waitUntil(() -> text(again, R.id.blacklistButton).equals("取消拉黑"));
        // After a lift the label differs from the one a fresh page starts with, so the label alone
        // shows which branch ran.
        tapAndWait(again.findViewById(R.id.blacklistButton), "拉黑该公司", "取消拉黑！");
        assertEmpty(MyBlackListActivity.class, R.string.title_empty_blacklist);
        tapAndWait(again.findViewById(R.id.blacklistButton), "取消拉黑", "拉黑成功！");

        View row = row(MyBlackListActivity.class, 0);
        tapAndWait(row.findViewById(R.id.favorite_view), "拉黑该公司", "取消拉黑！");
        assertEmpty(MyBlackListActivity.class, R.string.title_empty_blacklist);
    }

    @Test
    public void collectionsListUncollectAndOpenAJob() throws Exception {
        int[] jobs = publish("13040000013", "Mine 青禾餐饮", "Mine 厨师", "Mine 店长");
        int user = login("13040000014", "Mine 王芳");
        assertEmpty(MyCollectActivity.class, R.string.title_empty_collect);
        // Collects every published job through the backend directly, and the screen then shows one
        // row per job. Row 0 is jobs[1], the last published.
        for (int job : jobs) backend("api/per-postcollection/collectjob", "user_id", "" + user, "post_id", "" + job);

        MyCollectActivity list = Robolectric.setupActivity(MyCollectActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.lv_msg_list);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        View shop = row(rows, 0);
        // The headline is the first child of the row's first child. It is reached by position so
        // its bold typeface can be checked as well.
        TextView headline = (TextView) ((ViewGroup) ((ViewGroup) shop).getChildAt(0)).getChildAt(0);
        assertEquals("Mine 店长", headline.getText().toString());
        assertEquals(Typeface.BOLD, headline.getTypeface().getStyle());
        assertEquals("Mine 青禾餐饮", text(shop, R.id.company_name_view));
        assertEquals("5000-8000元", text(shop, R.id.collect_content_view));

        View star = shop.findViewById(R.id.collect_view);
        star.performClick();
        waitUntil(() -> "取消收藏".equals(toast()));
        // The star turns back to collect_normal in place. The list reopened below has the other
        // job at row 0, so the server dropped this one.
        assertEquals(R.drawable.collect_normal, shadowOf(star.getBackground()).getCreatedFromResId());

        // Tapping the row still opens its job page and passes the job id as a string under the
        // seachJobId extra.
        rows.performItemClick(shop, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(JobCompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(jobs[1]), next.getStringExtra("seachJobId"));
        assertEquals("Mine 厨师", text(row(MyCollectActivity.class, 0), R.id.collect_name_view));
    }

    @Test
    public void aFailedBlacklistOrCollectChangesNothingAndSaysSo() throws Exception {
        int[] jobs = publish("13040000015", "Lost 断线公司", "Lost 仓管");
        int user = login("13040000016", "Lost 李雷");
        JobCompanyActivity page = open(jobs[0]);
        waitUntil(() -> text(page, R.id.blacklistButton).equals("加入黑名单"));
        // Backend.failNext makes the next request to this path fail, so the label stays as it was
        // and only the network toast appears.
        Backend.failNext("api/per-blacklist/push");
        tapAndWait(page.findViewById(R.id.blacklistButton), "加入黑名单", "请检查网络!");
        tapAndWait(page.findViewById(R.id.blacklistButton), "取消拉黑", "操作成功");
        Backend.failNext("api/per-blacklist/pull");
        tapAndWait(row(MyBlackListActivity.class, 0).findViewById(R.id.favorite_view), "取消拉黑", "请检查网络!");

        backend("api/per-postcollection/collectjob", "user_id", "" + user, "post_id", "" + jobs[0]);
        View star = row(MyCollectActivity.class, 0).findViewById(R.id.collect_view);
        // Clears earlier toasts so the wait below cannot match the network toast left from the
        // blacklist step.
        ShadowToast.reset();
        Backend.failNext("canceljobcollection");
        star.performClick();
        waitUntil(() -> "请检查网络!".equals(toast()));
        // The star stays selected after the failed cancel, so a failure leaves the shown collected
        // state unchanged.
        assertTrue(star.isSelected());
    }

    private static void tapAndWait(View button, String label, String toast) throws Exception {
        button.performClick();
        // Waits for both label and toast, so a tap that changed only one of them cannot pass.
        waitUntil(() -> ((Button) button).getText().toString().equals(label) && toast.equals(toast()));
    }

    /** Opens the list screen afresh and returns its row i once loaded. */
    private static View row(Class<? extends Activity> screen, int i) throws Exception {
        Activity a = Robolectric.setupActivity(screen);
        ListView rows = (ListView) a.findViewById(R.id.lv_msg_list);
        // The list fills after setup returns, so the wait covers both an absent adapter and one
        // with no more than i rows.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > i);
        return row(rows, i);
    }

    private static void assertEmpty(Class<? extends Activity> screen, int title) throws Exception {
        Activity a = Robolectric.setupActivity(screen);
        // Waits for the no-item layout to become visible, then compares its title with the given
        // string resource.
        waitUntil(() -> a.findViewById(R.id.layout_no_item).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(title), text(a, R.id.tv_no_item_title));
    }
}
