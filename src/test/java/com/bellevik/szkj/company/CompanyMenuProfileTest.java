/*
 * Tests the company menu and profile screens end to end against the local Backend. The first test
 * registers a company, logs in on the login screen with the company toggle, checks the push alias
 * and tag the menu sets, and checks that each of five menu entries starts its screen. The second
 * edits the profile with pickers and text fields, saves, then opens a new profile screen to
 * confirm that the saved values load again.
 */
package com.bellevik.szkj.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.jpush.android.api.JPushInterface;

import com.bellevik.szkj.company.menu.CompanyMainMenuActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.main.LoadAppActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CompanyMenuProfileTest extends EmployerTestBase {

    @Test
    public void companyLoginOpensTheMenuWhichSetsPushAliasAndTagsAndOpensItsFiveScreens() throws Exception {
        int id = newCompany("13070000001", "pw1307", "Emp Menu Co");
        LoadAppActivity login = loginOnScreen("13070000001", "pw1307", true);

        CompanyMainMenuActivity menu = next(login);
        // The alias is the text companyId followed by the id newCompany returned; for an id of 7
        // it would be companyId7.
        assertEquals("companyId" + id, JPushInterface.alias);
        assertEquals(Collections.singleton("company"), JPushInterface.tags);

        int[] entries = {R.id.id_company_main_menu_activity_job_pulish, R.id.id_company_main_menu_activity_my_job,
                R.id.id_company_main_menu_activity_complany_info, R.id.id_company_main_menu_activity_my_resume,
                R.id.id_company_main_menu_activity_my_invite};
        Class<?>[] screens = {CompanyMainActivity.class, CompanyJobInforActivity.class, CompanyInfoActivity.class,
                CompanyReceiveResumeActivity.class, CompanySendInviteActivity.class};
        assertEquals("人才搜索", text(menu, entries[0]));
        // entries[i] and screens[i] must stay paired by index. Each getNextStartedActivity call
        // removes the intent it returns, so every check sees the intent that the click before it
        // just started.
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileLoadsIsEditedWithItsPickersSavedAndShowsTheSavedValuesOnReload() throws Exception {
        loginCompany("13070000002", "Emp Profile Co");
        ActivityController<CompanyInfoActivity> edit = Robolectric.buildActivity(CompanyInfoActivity.class).setup();
        CompanyInfoActivity screen = edit.get();
        // natureLabel showing the company name is the sign that the profile reply has been applied
        // to the screen.
        waitUntil(() -> text(screen, R.id.natureLabel).equals("Emp Profile Co"));

        // The expected texts below depend on the option lists behind these pickers, so changing
        // those lists changes which numbers must be passed here.
        pick(edit, R.id.natureBtn, 2);
        pick(edit, R.id.sizeBtn, 1);
        pick(edit, R.id.businessBtn, 0, 0);
        assertEquals("外资企业", text(screen, R.id.natureText));
        assertEquals("20-99人", text(screen, R.id.sizeText));
        assertEquals("互联网/电子商务", text(screen, R.id.mainBusinessText));
        screen.phoneInput.setText("0755-1307");
        screen.addressInput.setText("Emp Road 9");
        screen.websiteInput.setText("http://emp.example");
        screen.introductionInput.setText("We weld.");
        screen.findViewById(R.id.saveBtn).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("修改成功", toast());
        // The first controller is torn down before the second screen opens, so only one profile
        // screen is live at a time.
        edit.pause().stop().destroy();

        CompanyInfoActivity again = Robolectric.setupActivity(CompanyInfoActivity.class);
        // The test waits on phoneInput because the reload fills the fields after a reply arrives;
        // the other fields are checked once it matches.
        waitUntil(() -> text(again, R.id.phoneInput).equals("0755-1307"));
        assertEquals("外资企业", text(again, R.id.natureText));
        assertEquals("20-99人", text(again, R.id.sizeText));
        assertEquals("互联网/电子商务", text(again, R.id.mainBusinessText));
        assertEquals("Emp Road 9", text(again, R.id.addressInput));
        assertEquals("http://emp.example", text(again, R.id.websiteInput));
        assertEquals("We weld.", text(again, R.id.introductionInput));
    }
}
