package com.bellevik.szkj.findjob.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import com.bellevik.szkj.AppTestBase;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.leftmenu.LeftMenuActivity;
import com.bellevik.szkj.findjob.leftmenu.LeftMenuSystemSettings;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class UpdateTest extends AppTestBase {

    @Test
    public void aNewerVersionOffersTheUpdateWhichDownloadsAndHandsTheFileToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.getSharedPreferences("welcome.xml", 0).edit().putBoolean("firstUser", true).commit();

        // The hub checks silently at start; the stand-in offers 1.1 against the app's 1.0.
        Robolectric.setupActivity(LeftMenuActivity.class);
        waitUntil(() -> dialog() != null);
        AlertDialog offer = dialog();
        assertEquals("版本更新", shadowOf(offer).getTitle().toString());
        assertEquals("1. 新增职位收藏\n2. 修复已知问题", shadowOf(offer).getMessage().toString());
        assertEquals("以后再说", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在下载更新", shadowOf(progress).getMessage().toString());

        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file", install.getData().getScheme());
        assertEquals("stand-in download file for version 1.1\n",
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
        assertFalse(app.getSharedPreferences("welcome.xml", 0).getBoolean("firstUser", false));
        waitUntil(() -> ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aCheckByHandOnTheCurrentVersionSaysUpToDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        LeftMenuSystemSettings settings = Robolectric.setupActivity(LeftMenuSystemSettings.class);
        settings.findViewById(R.id.system_settings_update).performClick();
        waitUntil(() -> "已是最新版本".equals(toast()));
        assertEquals(null, dialog());
    }
}
