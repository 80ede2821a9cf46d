/*
 * Checks how push messages reach the detail screen. An opened-notification broadcast goes to
 * MyReceiver, which starts InformationPushNewsDetailActivity only when the extras are JSON. The
 * message list loads its rows and opens the same detail screen for a row. detail checks which
 * activity was started and builds it from that intent, so both paths share one display check.
 */
package com.bellevik.szkj.findjob.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.leftmenu.LeftMenuNewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTestBase {

    static InformationPushNewsDetailActivity detail(Intent started) {
        assertEquals(InformationPushNewsDetailActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is replayed into a real activity, so the views show what the intent
        // carried.
        return Robolectric.buildActivity(InformationPushNewsDetailActivity.class, started).setup().get();
    }

    @Test
    public void anOpenedNotificationShowsItsMessageOnlyWhenItsExtrasAreJson() {
        Application app = RuntimeEnvironment.getApplication();
        // The package-name category is part of the intent that queryBroadcastReceivers resolves
        // below.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "招聘会通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "本周六举办高校毕业生专场招聘会。")
                .putExtra(JPushInterface.EXTRA_EXTRA, "not json");
        // The test requires MyReceiver to be the first receiver resolved for this intent.
        assertEquals(MyReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo.name);
        app.sendBroadcast(push);
        // idle lets the queued broadcast run before the check.
        idle();
        // With extras that are not JSON, the receiver starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // "{}" is valid JSON. putExtra replaces the earlier value on the same intent, so only the
        // extras differ from the first send.
        app.sendBroadcast(push.putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        idle();
        InformationPushNewsDetailActivity shown = detail(shadowOf(app).getNextStartedActivity());
        assertEquals("招聘会通知", text(shown, R.id.nd_title_tv));
        // The body is shown after two leading tabs.
        assertEquals("\t\t本周六举办高校毕业生专场招聘会。", text(shown, R.id.nd_title_tv2));
    }

    @Test
    public void theMessageListLoadsAndARowOpensItsDetail() throws Exception {
        login(newUser("13020000003", "secret1"));
        InformationPushNewsListActivity news = Robolectric.setupActivity(InformationPushNewsListActivity.class);
        assertEquals("消息", text(news, R.id.personnel_title_text));
        ListView list = (ListView) news.findViewById(R.id.personnel_help_list);
        // Rows arrive asynchronously, so the wait is on the list's child count reaching two.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("完善简历可以获得更多面试机会。", text(list.getChildAt(0), R.id.news_item_title));
        // Row 1 opens the detail of the second message.
        shadowOf(list).performItemClick(1);
        InformationPushNewsDetailActivity shown = detail(shadowOf(news).getNextStartedActivity());
        assertEquals("招聘会通知", text(shown, R.id.nd_title_tv));
        assertEquals("\t\t本周六举办高校毕业生专场招聘会。", text(shown, R.id.nd_title_tv2));

        // Opening the left-menu news screen must not finish it at once.
        assertFalse(Robolectric.setupActivity(LeftMenuNewsActivity.class).isFinishing());
    }
}
