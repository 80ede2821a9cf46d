/*
 * Checks the region and job-type pickers that several screens share. A caller opens the
 * first-level picker, and each tap starts the next level. The last level finishes and writes the
 * picked name and code to Session prefs, which the caller shows after a pause and resume. The
 * tests check each level's title, which levels finish, and that a pick for one field leaves the
 * other fields' prefs as asserted.
 */
package com.bellevik.szkj.findjob.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ListView;

import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.resume.AddWorkExperienceActivity;
import com.bellevik.szkj.findjob.resume.ResumeJobIntensionActivity;
import com.bellevik.szkj.findjob.resume.ResumePersonInforInputActivity;
import com.bellevik.szkj.findjob.seacher.SearchTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PickerTest extends SearchTestBase {

    @Test
    public void regionPickerSavesCurrentAndHukouCitiesThenALaterIntentionPickLeavesThem() throws Exception {
        // Sets up a logged-in seeker with a stored resume id, so the personal-info form can open.
        Session prefs = resumeOwner();
        ActivityController<ResumePersonInforInputActivity> person =
                Robolectric.buildActivity(ResumePersonInforInputActivity.class).setup();
        Activity form = person.get();

        form.findViewById(R.id.nowCityPanel).performClick();
        // The province title names the field being picked, here the current city.
        ProvinceActivity province = next(form, ProvinceActivity.class);
        assertEquals("现居城市", text(province, R.id.title_txt));
        // Row 5 of the province list leads to the city screen titled "湖北省".
        tap(province, 5);
        CityActivity city = next(province, CityActivity.class);
        assertEquals("湖北省", text(city, R.id.title_txt));
        tap(city, 0);
        // The city screen finishes as soon as a row is tapped, so the chain never stacks screens.
        assertTrue(city.isFinishing());
        CountyActivity county = next(city, CountyActivity.class);
        assertEquals("武汉市", text(county, R.id.title_txt));
        tap(county, 2);
        // Tapping a county ends the chain, and the form gets the result.
        assertTrue(county.isFinishing());

        form.findViewById(R.id.hukouPanel).performClick();
        tap(province = next(form, ProvinceActivity.class), 0);
        tap(city = next(province, CityActivity.class), 0);
        county = next(city, CountyActivity.class);
        // A volume key keeps the picks; only leaving (back) drops them.
        county.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Codes are three comma-joined parts. The current city keeps all three, while this pick
        // leaves "null" in the third part.
        tap(county, 0);
        // Pausing and resuming makes the form reread both picks from prefs.
        person.pause().resume();
        assertEquals("武昌区", text(form, R.id.nowCityText));
        assertEquals("北京市", text(form, R.id.hukouText));
        assertEquals("420000,420100,420106", prefs.getUserPref("nowcode"));
        assertEquals("110000,110100,null", prefs.getUserPref("hukoucode"));
        // The form is destroyed before the intention pick, so its screen plays no part in what
        // follows.
        person.pause().stop().destroy();

        ActivityController<ResumeJobIntensionActivity> intention =
                Robolectric.buildActivity(ResumeJobIntensionActivity.class).setup();
        intention.get().findViewById(R.id.add_ll3).performClick();
        province = next(intention.get(), ProvinceActivity.class);
        assertEquals("期望工作地址", text(province, R.id.title_txt));
        // Picks for the intended work place stop at the city level: the city screen finishes and
        // no county opens.
        tap(province, 2);
        tap(city = next(province, CityActivity.class), 2);
        assertTrue(city.isFinishing());
        intention.pause().resume();
        assertEquals("东莞市", text(intention.get(), R.id.add_et3));
        // The intention code is stored through getIntension, separate from the user prefs.
        assertEquals("440000,441900,null", prefs.getIntension("intensionCode"));
        // The four current-city and hukou prefs are joined so that one check shows all of them
        // read empty after the intention pick.
        assertEquals("", prefs.getUserPref("nowcity") + prefs.getUserPref("nowcode")
                + prefs.getUserPref("hukoucity") + prefs.getUserPref("hukoucode"));
    }

    @Test
    public void typePickerServesTheSearchTabTheIntentionAndTheWorkExperience() throws Exception {
        resumeOwner();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This search-tab pick stores a name in searchName, which the last check reads to show
        // that the later picks left it alone.
        main.findViewById(R.id.industrySelect).performClick();
        FirsrJobTypeActivity first = next(main, FirsrJobTypeActivity.class);
        tap(first, 1);
        tap(next(first, SecondJobTypeActivty.class), 0);

        ActivityController<ResumeJobIntensionActivity> intention =
                Robolectric.buildActivity(ResumeJobIntensionActivity.class).setup();
        intention.get().findViewById(R.id.add_ll5).performClick();
        first = next(intention.get(), FirsrJobTypeActivity.class);
        assertEquals("行业类别", text(first, R.id.title_txt));
        // Opened from the intention, the first-level picker hides its search box.
        assertFalse(first.findViewById(R.id.search).isShown());
        tap(first, 3);
        SecondJobTypeActivty second = next(first, SecondJobTypeActivty.class);
        assertEquals("制造业", text(second, R.id.title_txt));
        tap(second, 1);
        assertTrue(second.isFinishing());
        intention.pause().resume();
        assertEquals("汽车/零配件", text(intention.get(), R.id.add_et5));
        // A new Session on another context reads the same value, so the code is stored in prefs
        // rather than held by the screen.
        assertEquals("4002", new Session(main).getIntension("companyJobTypeCode"));
        intention.pause().stop().destroy();

        ActivityController<AddWorkExperienceActivity> work =
                Robolectric.buildActivity(AddWorkExperienceActivity.class).setup();
        // Opened from work experience, the picker goes three levels.
        work.get().findViewById(R.id.btn_industryType).performClick();
        tap(first = next(work.get(), FirsrJobTypeActivity.class), 0);
        tap(second = next(first, SecondJobTypeActivty.class), 1);
        ThirdJobTypeActivty third = next(second, ThirdJobTypeActivty.class);
        assertEquals("计算机软件", text(third, R.id.titleTextView));
        ((ListView) third.findViewById(R.id.frame_listv)).performItemClick(null, 1, 1);
        assertTrue(third.isFinishing());
        work.pause().resume();
        assertEquals("实施工程师", text(work.get(), R.id.text_industryType));
        // searchName still holds the search-tab pick made at the start.
        assertEquals("银行", new Session(main).getUserPref("searchName"));
    }

    /** A logged-in job seeker with a resume open for editing; returns the prefs. */
    private static Session resumeOwner() throws Exception {
        // The activity is never started; it only supplies a context for login and the prefs.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        String user = login(any);
        Session prefs = new Session(any);
        prefs.saveUserPref("resumeId", createResume(user));
        return prefs;
    }

    private static void tap(Activity picker, int position) {
        // The first- and second-level pickers share the listView id.
        click((ListView) picker.findViewById(R.id.listView), position);
    }
}
