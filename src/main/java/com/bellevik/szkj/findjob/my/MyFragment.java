/*
 * User profile tab. On resume it closes the host activity if a company id is stored; otherwise it
 * shows the name, mobile, email and avatar from stored preferences. Menu rows open feedback,
 * invitation, favorites and blacklist screens, each gated on login. Tapping the avatar offers the
 * camera or the gallery, and the chosen image goes through a 1:1 crop activity. The cropped bitmap
 * is shown, kept in photo and uploaded by AvatarUploadThread, whose result returns through
 * uploadHandler.
 */
package com.bellevik.szkj.findjob.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.main.LoadAppActivity;
import com.bellevik.szkj.findjob.seacher.JobPositionInviteActivity;
import com.bellevik.szkj.findjob.seacher.JobSendBackActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;
    private Dialog pickDialog;
    private TextView nameText;
    private TextView mobileText;
    private TextView emailText;
    private ListView menuList;
    /**
     * Created in the constructor, so it exists before any upload thread posts to it; AvatarHandler
     * reads helper and avatar from this fragment.
     */
    Handler uploadHandler;
    ImageView avatar;
    Session helper;
    private File photoFile;
    public String photoName;
    /**
     * Cropped bitmap from request code 3; AvatarUploadThread reads it, so it must be set before
     * uploadAvatar runs.
     */
    Bitmap photo;

    private List<Map<String, String>> menuItems = new ArrayList<>();
    /**
     * menuIcons and menuTexts are parallel arrays: index i builds row i, and the positions 0 to 3
     * in onItemClick depend on this order.
     */
    private int[] menuIcons = {
            R.drawable.ic_send_back,
            R.drawable.ic_invite,
            R.drawable.ic_my_fav,
            R.drawable.ic_my_blacklist};

    private String[] menuTexts = {"投递反馈", "职位邀请", "我的收藏", "我的黑名单"};
    private SimpleAdapter menuAdapter;

    public MyFragment() {
        // The implicit no-argument Handler constructor binds the handler to the looper of the
        // thread that constructs the fragment.
        uploadHandler = new AvatarHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        // Built here rather than in the constructor because getActivity() returns null until the
        // fragment is attached.
        helper = new Session(getActivity());
        initMenu();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A nonzero company id length makes the host activity finish, but the code below still
        // runs for this resume.
        if (helper.getCompanyIdLength() != 0) {
            getActivity().finish();
        }
        if (CommonUtils.isNetworkConnected(getActivity())) {
            loadUserInfo();
        } else {
            helper.showNetworkError();
        }
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        nameText = (TextView) rootView.findViewById(R.id.tv_user_name);
        mobileText = (TextView) rootView.findViewById(R.id.tv_user_mobile);
        emailText = (TextView) rootView.findViewById(R.id.tv_user_email);
        avatar = (ImageView) rootView.findViewById(R.id.avatar);
        // An empty userId hides the detail layout and shows the download prompt. Otherwise each
        // text field is set only when its stored value is non-empty, so the layout's defaults
        // remain.
        if (helper.getUserPref("userId").length() == 0) {
            rootView.findViewById(R.id.layout_user_detail).setVisibility(View.GONE);
            rootView.findViewById(R.id.layout_to_download).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.layout_user_detail).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_to_download).setVisibility(View.GONE);
            if (helper.getUserPref("userName").length() != 0) {
                nameText.setText(helper.getUserPref("userName"));
            }
            if (helper.getUserPref("userMobile").length() != 0) {
                mobileText.setText(helper.getUserPref("userMobile"));
            }
            if (helper.getUserPref("userEmail").length() != 0) {
                emailText.setText(helper.getUserPref("userEmail"));
            }
        }
        // The avatar loads from the stored "head" URL whether or not a user id is present; the
        // placeholder shows while loading and on error.
        if (helper.getUserPref("head").length() != 0) {
            Picasso.with(getActivity())
                    .load(helper.getUserPref("head"))
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_placeholder)
                    .into(avatar);
        }
    }

    /**
     * 初始化用户主页数据
     */
    private void initMenu() {
        // Fixed once per view creation from the current time in the form yyyyMMdd_hhmmss.jpg; the
        // camera output and the read-back in onActivityResult both use this same name.
        photoName = DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        rootView.findViewById(R.id.avatar).setOnClickListener(this);
        rootView.findViewById(R.id.layout_to_download).setOnClickListener(this);
        // Each map stores the drawable id as a string under "iconId"; SimpleAdapter binds a string
        // to an ImageView by treating it as a resource id when it parses as an integer.
        for (int i = 0; i < menuIcons.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("iconId", String.valueOf(menuIcons[i]));
            item.put("textId", menuTexts[i]);
            menuItems.add(item);
        }

        menuList = (ListView) rootView.findViewById(R.id.lv_my_menu);
        menuList.setOnItemClickListener(this);

        menuAdapter = new SimpleAdapter(getActivity(),
                menuItems, R.layout.item_my_attr,
                new String[]{"iconId", "textId"},
                new int[]{R.id.iv_item_icon, R.id.tv_item_text});
        menuList.setAdapter(menuAdapter);
    }

    /**
     * Returns true only when the external storage state is MEDIA_MOUNTED, meaning it is readable
     * and writable.
     */
    public boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public void showPickDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pick, null);
        // This fragment handles the three dialog buttons, so their ids go through onClick
        // alongside the avatar and the download layout.
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_open_camera).setOnClickListener(this);
        view.findViewById(R.id.btn_open_photo_pick).setOnClickListener(this);
        pickDialog = new Dialog(getActivity(), R.style.DialogTheme);
        pickDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = pickDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.PickDialogStyle);
        // The window gets x 0, a y offset equal to the display height, full width and wrapped
        // height; onWindowAttributesChanged applies them.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        pickDialog.onWindowAttributesChanged(lp);
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 1. With storage mounted, the camera writes the full image to photoName
            // in external storage; otherwise the intent has no output target, and the result
            // reports the missing card.
            case R.id.btn_open_camera:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (isSdCardMounted()) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), photoName)));
                }
                startActivityForResult(intent, 1);
                pickDialog.dismiss();
                break;
            case R.id.btn_open_photo_pick:
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                // Request code 2. The gallery returns the picked image's Uri in the result
                // intent's data.
                startActivityForResult(galleryIntent, 2);
                pickDialog.dismiss();
                break;
            case R.id.btn_dialog_cancel:
                pickDialog.dismiss();
                break;
            case R.id.layout_to_download:
                startActivity(new Intent(getActivity(), LoadAppActivity.class));
                break;
            case R.id.avatar:
                // A zero-length user id means nobody is logged in, so a login dialog shows instead
                // of the picker; the menu rows use the same gate.
                if (helper.getUserIdLength() == 0) {
                    helper.showLoginDialog();
                } else {
                    showPickDialog();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each position follows the menuIcons/menuTexts order, and an unknown position does
        // nothing.
        switch (position) {
            //投递反馈
            case 0:
                if (helper.getUserIdLength() == 0) {
                    helper.showLoginDialog();
                } else {
                    startActivity(new Intent(getActivity(), JobSendBackActivity.class));
                }
                break;
            //职位邀请
            case 1:
                if (helper.getUserIdLength() == 0) {
                    helper.showLoginDialog();
                } else {
                    startActivity(new Intent(getActivity(), JobPositionInviteActivity.class));
                }
                break;
            //我的收藏
            case 2:
                if (helper.getUserIdLength() == 0) {
                    helper.showLoginDialog();
                } else {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                }
                break;
            //我的黑名单
            case 3:
                if (helper.getUserIdLength() == 0) {
                    helper.showLoginDialog();
                } else {
                    startActivity(new Intent(getActivity(), MyBlackListActivity.class));
                }
                break;
        }
    }

    /**
     * 上传头像
     */
    public void uploadAvatar() {
        // Starts a new background thread on each call; the result comes back through
        // uploadHandler, not as a return value.
        new AvatarUploadThread(this).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results both go through the crop step. Only the crop result (3) sets
        // the avatar and starts the upload. A cancelled step ends the change.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            if (data != null) {
                // A gallery result without an Intent is dropped without a message.
                cropImage(data.getData());
            }
        } else if (requestCode == 1) {
            if (isSdCardMounted()) {
                photoFile = new File(Environment.getExternalStorageDirectory(), photoName);
                // When EXTRA_OUTPUT is set, the camera result carries no image, so the file is
                // read back from the same photoName path.
                cropImage(Uri.fromFile(photoFile));
            } else {
                helper.showToast("未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == 3) {
            try {
                // The bitmap is in "data" because cropImage asked for return-data.
                photo = data.getParcelableExtra("data");
                // The cropped bitmap is shown before the upload starts. Any exception, such as a
                // null data Intent, is printed and ends the change.
                avatar.setImageBitmap(photo);
                if (CommonUtils.isNetworkConnected(getActivity())) {
                    uploadAvatar();
                } else {
                    helper.showNetworkError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests a 1:1 crop scaled to 250 by 250 JPEG with face detection off. return-data makes the
     * crop activity put the bitmap in the result's "data" extra, which is read at request code 3.
     */
    public void cropImage(Uri uri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");//裁剪命令
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 250);
        cropIntent.putExtra("outputY", 250);
        cropIntent.putExtra("outputFormat", "JPEG");
        cropIntent.putExtra("noFaceDetection", true);
        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, 3);
    }

}
