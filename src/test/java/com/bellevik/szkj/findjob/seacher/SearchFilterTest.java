package com.bellevik.szkj.findjob.seacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.resume.ResumeJobIntensionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchFilterTest extends SearchTestBase {

    @Test
    public void cityFilterTakesAtMostFivePicksOverTheSecondAndThirdLevelsAndClears() throws Exception {
        MainActivity main = mainScreen();
        Session prefs = new Session(main);
        main.findViewById(R.id.citySelect).performClick();
        SelectJobCityActivity city = next(main, SelectJobCityActivity.class);
        click((ListView) city.findViewById(R.id.select_list_view), 2);

        SelectJobCitySecondActivity second = next(city, SelectJobCitySecondActivity.class);
        ListView towns = (ListView) second.findViewById(R.id.select_list_view);
        row(towns, 0).findViewById(R.id.city_checkbox).performClick();
        row(towns, 2).findViewById(R.id.city_checkbox).performClick();
        click(towns, 1);
        assertTrue(second.isFinishing());

        SelectJobCityThirdActivity third = next(second, SelectJobCityThirdActivity.class);
        ListView districts = (ListView) third.findViewById(R.id.citySeach);
        View[] rows = new View[4];
        for (int i = 0; i < 4; i++) (rows[i] = row(districts, i)).performClick();
        assertEquals("最多添加5个城市！", toast());
        assertFalse(((CheckBox) rows[3].findViewById(R.id.city_checkbox)).isChecked());
        assertEquals("广州市,东莞市,罗湖区,福田区,南山区", prefs.getUserPref("citySearch"));
        assertEquals("440100,441900,440303,440304,440305", prefs.getUserPref("citySearchCode"));
        third.findViewById(R.id.reset_btn).performClick();
        assertTrue(third.isFinishing());

        main.findViewById(R.id.citySelect).performClick();
        next(main, SelectJobCityActivity.class).findViewById(R.id.item_button_layout).performClick();
        assertEquals("请求成功！", toast());
        assertEquals("", prefs.getUserPref("citySearch") + prefs.getUserPref("citySearchCode"));
    }

    @Test
    public void jobTypeFilterCapsAndClearsAndTheResumeIntentionDoesNotLoadSearchPicks() throws Exception {
        MainActivity main = mainScreen();
        Session prefs = new Session(main);
        main.findViewById(R.id.jobTypeSelect).performClick();
        SelectJobTypeActivity type = next(main, SelectJobTypeActivity.class);
        ExpandableListView groups = (ExpandableListView) type.findViewById(R.id.jobTypeGroup);
        for (int i = 0; i < 4; i++) leaf(groups, 0, 0, i).performClick();
        leaf(groups, 0, 1, 0).performClick();
        View sixth = leaf(groups, 0, 1, 1);
        sixth.performClick();
        assertEquals("最多添加5个职位！", toast());
        assertFalse(((CheckBox) sixth.findViewById(R.id.checkbox)).isChecked());
        assertEquals("10101,10102,10103,10104,10201", prefs.getUserPref("jobTypeCode"));
        type.findViewById(R.id.reset_btn).performClick();
        assertEquals("请求成功！", toast());
        assertEquals("", prefs.getUserPref("jobType"));
        assertFalse(((CheckBox) leaf(groups, 0, 0, 0).findViewById(R.id.checkbox)).isChecked());

        // A search pick stays out of the resume intention's job types.
        leaf(groups, 0, 0, 0).performClick();
        String user = login(main);
        String resume = createResume(user);
        prefs.saveUserPref("resumeId", resume);
        ActivityController<ResumeJobIntensionActivity> intention =
                Robolectric.buildActivity(ResumeJobIntensionActivity.class).setup();
        intention.get().findViewById(R.id.add_ll4).performClick();
        SelectJobTypeActivity wanted = next(intention.get(), SelectJobTypeActivity.class);
        ExpandableListView wantedGroups = (ExpandableListView) wanted.findViewById(R.id.jobTypeGroup);
        assertFalse(((CheckBox) leaf(wantedGroups, 0, 0, 0).findViewById(R.id.checkbox)).isChecked());
        leaf(wantedGroups, 0, 0, 1).performClick();
        wanted.findViewById(R.id.close_btn).performClick();
        intention.pause().resume();
        assertEquals("PHP工程师", text(intention.get(), R.id.add_et4));
        assertEquals("Java工程师", prefs.getUserPref("jobType"));
    }

    @Test
    public void jobTypeListsFitTheScreenAndAReusedRowTicksItsOwnType() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.jobTypeSelect).performClick();
        ExpandableListView groups = (ExpandableListView) next(main, SelectJobTypeActivity.class).findViewById(R.id.jobTypeGroup);
        groups.expandGroup(0);
        idle();
        assertEquals(groups.getWidth(), groups.getChildAt(1).getWidth());

        ExpandableListView inner = (ExpandableListView) groups.getChildAt(1);
        View row = inner.getExpandableListAdapter().getChildView(0, 0, false, null, inner);
        row.performClick();
        row = inner.getExpandableListAdapter().getChildView(1, 0, false, row, inner);
        assertFalse(((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
        row.performClick();
        assertEquals("10101,10201", new Session(main).getUserPref("jobTypeCode"));
    }
}
