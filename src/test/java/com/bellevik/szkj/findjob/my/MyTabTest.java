/*
 * Tests the "我的" tab of MainActivity. It checks the logged-in header with name, phone and photo,
 * the screens the menu rows open, the login prompts a logged-out user gets, and changing the photo
 * by camera or gallery, then crop and upload. myTab builds MainActivity and clicks the tab by its
 * text. pick opens the avatar's chooser dialog and returns the intent its button starts, so
 * results are read from the shadow's queue of started activities. Photo loads are polled by idling
 * the main looper in 250 ms steps inside waitUntil.
 */
package com.bellevik.szkj.findjob.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.MainActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.company.detail.JobTestBase;
import com.bellevik.szkj.findjob.main.LoadAppActivity;
import com.bellevik.szkj.findjob.seacher.JobPositionInviteActivity;
import com.bellevik.szkj.findjob.seacher.JobSendBackActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MyTabTest extends JobTestBase {
    /**
     * Base64 image text sent as p_head to the photo update endpoint.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    @Test
    public void loggedInUserSeesNamePhoneAndPhotoAndTheMenuRowsOpenTheirScreens() throws Exception {
        int user = register("13040000021", "Mine 张伟");
        // Stores a photo on the server before login, so the header has one to fetch.
        backend("api/per-resume/update-userphotobybase64", "user_id", "" + user, "p_head", PNG);
        login("13040000021");
        MainActivity main = myTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_user_detail).getVisibility());
        assertEquals("Mine 张伟", text(main, R.id.tv_user_name));
        assertEquals("13040000021", text(main, R.id.tv_user_mobile));
        ImageView avatar = (ImageView) main.findViewById(R.id.avatar);
        // The photo is the stand-in's 1×1 image, not the placeholder; Picasso batches its results for 200 ms.
        waitUntil(() -> {
            // Each 250 ms step is longer than the batching delay, so every poll lets a pending
            // image reach the view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 1;
        });

        ListView menu = (ListView) main.findViewById(R.id.lv_my_menu);
        Class<?>[] screens = {JobSendBackActivity.class, JobPositionInviteActivity.class, MyCollectActivity.class,
                MyBlackListActivity.class};
        // Menu positions 0 to 3 open these screens in order. performItemClick is given no row
        // view, so null is passed.
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() throws Exception {
        MainActivity main = myTab();
        assertEquals(View.GONE, main.findViewById(R.id.layout_user_detail).getVisibility());
        main.findViewById(R.id.layout_to_download).performClick();
        assertEquals(LoadAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((ListView) main.findViewById(R.id.lv_my_menu)).performItemClick(null, 2, 2);
        assertEquals("您还没有登录，去登录?", shadowOf(dialog()).getMessage().toString());
        // Resets recorded dialogs so the next dialog() call returns the avatar's prompt, not the
        // menu's.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.avatar).performClick();
        AlertDialog ask = dialog();
        assertEquals("您还没有登录，去登录?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoadAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The confirmation starts exactly one login screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void changeThePhotoFromCameraOrGalleryCropAndUpload() throws Exception {
        login("13040000022", "Mine 刘洋");
        mountCardWithMediaProvider();
        MainActivity main = myTab();

        // Camera: a cancelled shot starts nothing; a taken one goes to the crop with the file it wrote.
        Intent camera = pick(main, R.id.btn_open_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        camera = pick(main, R.id.btn_open_camera);
        // RESULT_OK with null data still leads to a crop, so the photo is taken from the written
        // file and not from the result intent.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(new File(MediaProviderStandIn.scanned)), crop.getData());

        // Gallery: the picked image is cropped, shown and uploaded.
        Intent gallery = pick(main, R.id.btn_open_photo_pick);
        assertEquals("image/*", gallery.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        crop = shadowOf(main).getNextStartedActivity();
        assertEquals(picked, crop.getData());
        // The crop asks for a 250-pixel output width, which matches the 250-wide image expected
        // back from the server later.
        assertEquals(250, crop.getIntExtra("outputX", 0));
        Bitmap photo = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        // The cropped bitmap arrives in the data extra. It is shown at once and then uploaded.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ImageView avatar = (ImageView) main.findViewById(R.id.avatar);
        assertEquals(photo, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
        waitUntil(() -> "上传成功!".equals(toast()));
        String head = main.getSharedPreferences("SZKJ.xml", 0).getString("head", "");
        // The saved head value is the upload's server URL under host()/uploads/head-, and the
        // value itself is passed as the failure message.
        assertTrue(head, head.startsWith(host() + "/uploads/head-"));
        // Then the uploaded photo, as the server now serves it, replaces the local one.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
            // shown != photo tells the reloaded server copy apart from the local bitmap, which has
            // the same 250 width.
            return shown != photo && shown.getWidth() == 250;
        });
    }

    /** Opens MainActivity and taps the "我的" tab. */
    private static MainActivity myTab() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.slidingTab).findViewsWithText(tabs, "我的", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches case-insensitive substrings, so the exact text is checked
        // again before clicking.
        for (View tab : tabs) if (((TextView) tab).getText().toString().equals("我的")) tab.performClick();
        idle();
        return main;
    }

    /** Taps the photo, then a button of the pick dialog; returns the intent it starts. */
    private static Intent pick(MainActivity main, int button) {
        main.findViewById(R.id.avatar).performClick();
        // The chooser is the latest dialog, and the given button starts either the camera or the
        // gallery intent.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
