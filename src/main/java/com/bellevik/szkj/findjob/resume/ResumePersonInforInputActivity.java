/*
 * Edits a resume's personal details: name, sex, birth date, work start, current city, hukou,
 * phone, email and photo. When online, onCreate loads the saved values with PersonInfoLoadTask,
 * and onResume reruns initViews, so the city and phone prefs are read again each time the screen
 * comes back. The photo goes from showPhotoDialog through the camera (request 1) or the gallery
 * (2) into cropImage (3), then to PhotoUploadThread. Submit validates, starts UserCreateThread and
 * closes the screen. Worker threads report back only through messageHandler.
 */
package com.bellevik.szkj.findjob.resume;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.model.PersonInfo;
import com.bellevik.szkj.findjob.city.ProvinceActivity;
import com.bellevik.szkj.findjob.frame.DatePickerHelper;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ResumePersonInforInputActivity extends SwipeBackActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    EditText nameInput;
    EditText emailInput;
    TextView birthdayView;
    TextView workTimeView;
    TextView phoneView;
    ImageView photoView;
    TextView nowCityView;
    TextView hukouView;
    /**
     * Set from the crop result in onActivityResult and read by PhotoUploadThread on its own
     * thread. It stays null until a crop returns a bitmap.
     */
    Bitmap photoBitmap;
    /**
     * Created in onCreate, which runs before onResume calls initViews, so initViews and every
     * later handler can use it.
     */
    Session userStore;

    private Dialog photoDialog;//选择头像菜单
    private RadioGroup sexGroup;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    private File photoFile;
    private String photoFileName;
    /**
     * Sent as p_sex. It stays "男" until the radio group reports a change.
     */
    private String sex = "男";

    PersonInfo resumeData = new PersonInfo();
    /**
     * Used by UserCreateThread for the create-user post.
     */
    HttpHelper httpRequester = new HttpHelper();
    /**
     * Worker threads post to it with what set to a reply code or -2, and obj set to a text.
     */
    ToastHandler messageHandler = new ToastHandler(this);

    private void initViews() {
        // The pattern gives eight date digits, an underscore, six time digits with a 12-hour hour,
        // and then ".jpg". The name is recomputed on every onResume. The camera branch and the
        // request 1 result still agree on it, because onActivityResult runs before the onResume
        // that follows.
        photoFileName = DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA))
                + ".jpg";
        findViewById(R.id.backLink).setOnClickListener(this);
        findViewById(R.id.addPhotoPanel).setOnClickListener(this);
        sexGroup = (RadioGroup) findViewById(R.id.sex_radiogroup);
        sexGroup.setOnCheckedChangeListener(this);
        maleRadio = (RadioButton) findViewById(R.id.sexM);
        femaleRadio = (RadioButton) findViewById(R.id.sexF);
        findViewById(R.id.resume_submit).setOnClickListener(this);
        findViewById(R.id.birthdayPanel).setOnClickListener(this);
        findViewById(R.id.workTimePanel).setOnClickListener(this);
        findViewById(R.id.nowCityPanel).setOnClickListener(this);
        findViewById(R.id.hukouPanel).setOnClickListener(this);
        findViewById(R.id.phonePanel).setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.nameEdit);
        emailInput = (EditText) findViewById(R.id.emailEdit);
        birthdayView = (TextView) findViewById(R.id.dateText);
        workTimeView = (TextView) findViewById(R.id.workTimeText);
        phoneView = (TextView) findViewById(R.id.phoneText);
        photoView = (ImageView) findViewById(R.id.addPhotoPanel);
        nowCityView = (TextView) findViewById(R.id.nowCityText);
        hukouView = (TextView) findViewById(R.id.hukouText);
        // phoneView always takes the "userMobile" pref, which overwrites any value already shown
        // each time the screen resumes.
        phoneView.setText(userStore.getUserPref("userMobile"));
        // A city text changes only when its pref is non-empty, so an empty pref keeps what the
        // view already shows.
        if (userStore.getUserPref("nowcity").length() != 0)
            nowCityView.setText(userStore.getUserPref("nowcity"));
        if (userStore.getUserPref("hukoucity").length() != 0)
            hukouView.setText(userStore.getUserPref("hukoucity"));
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
    }

    /**
     * Checks the fields in order, shows a toast for the first failure only and returns false. For
     * example, an empty name together with an empty birth date shows only the name message. The
     * work time is not checked, and a name made only of spaces counts as empty because of trim.
     */
    private boolean validateInput() {
        if (nameInput.getText().toString().trim().length() == 0) {
            userStore.showToast("姓名不能为空!");
        } else if (birthdayView.getText().length() == 0) {
            userStore.showToast("出生日期不能为空!");
        } else if (nowCityView.getText().length() == 0) {
            userStore.showToast("现居不能为空!");
        } else if (hukouView.getText().length() == 0) {
            userStore.showToast("户口所在地不能为空!");
        } else if (phoneView.getText().length() == 0) {
            userStore.showToast("手机号不能为空!");
        } else if (CommonUtils.isValidEmail(emailInput.getText().toString())) {
            return true;
        } else {
            userStore.showToast("请输入正确的邮箱!");
        }
        return false;
    }

    private void loadResume() {
        PersonInfoLoadTask resumeLoader = new PersonInfoLoadTask(this);
        // Loads the saved personal info for the resume id kept in prefs.
        resumeLoader.execute(ApiUrls.baseUrl + "api/per-resume/get-resumeuser/resume_id/" + userStore.getUserPref("resumeId"));
    }

    /**
     * Called when UserCreateThread is created, on the UI thread, reading the current view texts.
     * The city codes come from prefs that onDestroy clears; "status" is always "1".
     */
    final Map<String, String> buildUserParams() {
        Map<String, String> params = new HashMap<>();
        params.put("resume_id", userStore.getUserPref("resumeId"));
        // The name and email are trimmed, while the birth date, work time and phone are sent
        // exactly as shown.
        params.put("p_name", this.nameInput.getText().toString().trim());
        params.put("p_sex", sex);
        params.put("p_birth", this.birthdayView.getText().toString());
        params.put("p_work_time", this.workTimeView.getText().toString());
        if (userStore.getUserPref("nowcode").length() != 0)
            params.put("p_live_city", userStore.getUserPref("nowcode"));
        if (userStore.getUserPref("hukoucode").length() != 0)
            params.put("p_hukou", userStore.getUserPref("hukoucode")); // hukou
        params.put("p_tel", phoneView.getText().toString());
        params.put("p_email", emailInput.getText().toString().trim());
        params.put("status", "1");
        return params;
    }

    private void saveUser() {
        // UserCreateThread builds the request when created; after start it reads only the views.
        UserCreateThread saveThread = new UserCreateThread(this);
        saveThread.start();
    }

    /**
     * Uploads photoBitmap on a background thread.
     */
    public void uploadPhoto() {
        PhotoUploadThread photoUploader = new PhotoUploadThread(this);
        photoUploader.start();
    }

    /**
     * 裁剪图片方法实现
     */
    public void cropImage(Uri uri) {
        // Starts the crop screen for the given image with request code 3. The extras ask for a 1:1
        // square scaled to 250 by 250 as JPEG. return-data asks for the bitmap in the result's
        // "data" extra, which the request 3 branch reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);// 取消使用人脸识别 true
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 检测SD卡是否存在
     */
    public boolean isSdCardMounted() {
        // True only for MEDIA_MOUNTED, that is, writable storage, so a read-only card counts as
        // absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 显示修改头像的对话框
     */
    public void showPhotoDialog() {
        // The menu's cancel, takePhoto and choosePhoto buttons all route back to this activity's
        // onClick.
        View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.takePhoto).setOnClickListener(this);
        view.findViewById(R.id.choosePhoto).setOnClickListener(this);
        // Each call builds a new Dialog into photoDialog, and the menu branches in onClick dismiss
        // whichever one is current.
        photoDialog = new Dialog(this, R.style.dialog);
        photoDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = photoDialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        photoDialog.onWindowAttributesChanged(lp);
        // Touching outside the menu cancels it, just as the cancel button does.
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 is the gallery pick. It ignores resultCode and does nothing only when data is
        // null.
        if (requestCode == 2) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // A cancelled camera wrote no photo, so nothing is cropped. Rebuilds the same path the
            // takePhoto branch gave the camera as EXTRA_OUTPUT.
            if (isSdCardMounted()) {
                photoFile = new File(Environment.getExternalStorageDirectory(), photoFileName);
                cropImage(Uri.fromFile(photoFile));
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 3) {
            // A null result intent throws here and is only logged, so no upload starts. A result
            // without a bitmap (a cancelled crop) keeps the shown photo and uploads nothing.
            try {
                // 获取返回数据
                photoBitmap = data.getParcelableExtra("data");
                if (photoBitmap != null) {
                    photoView.setImageBitmap(photoBitmap);
                    uploadPhoto();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than sexM maps to "女", including -1 when the group is cleared.
        if (checkedId == R.id.sexM)
            sex = "男";
        else
            sex = "女";
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.phonePanel:
                // When this screen comes back, onResume refills phoneView from the "userMobile"
                // pref.
                startActivity(new Intent(this, ResumeBindingPhoneActivity.class));
                break;
            case R.id.backLink:
                finish();
                break;
            case R.id.resume_submit:
                // Connectivity is checked before validation, so an offline submit shows the
                // network error even when fields are empty.
                if (CommonUtils.isNetworkConnected(this)) {
                    if (validateInput() == true) {
                        // finish follows start at once, so the screen closes without waiting for
                        // the reply, which is later posted to messageHandler.
                        saveUser();
                        finish();
                    }
                } else {
                    userStore.showNetworkError();
                }
                break;
            case R.id.birthdayPanel:
                //获取当前出生日期再打开
                new DatePickerHelper(this, CommonUtils.formatYearMonth(birthdayView.getText().toString())).showDateDialog(birthdayView);
                break;
            case R.id.workTimePanel:
                // The work-time picker always starts from a fixed date string, not from the
                // current text of workTimeView.
                new DatePickerHelper(this, "2014年10月12日").showWorkExpDialog(workTimeView);
                break;
            case R.id.addPhotoPanel:
                showPhotoDialog();
                break;
            case R.id.takePhoto:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without writable storage the camera gets no EXTRA_OUTPUT. If storage is still
                // missing when request 1 returns, that branch shows the no-card toast instead of
                // cropping.
                if (isSdCardMounted()) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoFileName)));
                }
                startActivityForResult(intent, 1);
                photoDialog.dismiss();
                break;
            case R.id.choosePhoto:
                // Gallery pick of any image type. The result arrives as request 2 and goes on to
                // cropImage.
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
                photoDialog.dismiss();
                break;
            case R.id.cancel:
                photoDialog.dismiss();
                break;
            case R.id.nowCityPanel:
                // The "nowCity" pref marks which field this picker launch is for: "a" for the
                // current city, and "b" in the next branch for hukou.
                userStore.saveUserPref("nowCity", "a");
                intent = new Intent(this, ProvinceActivity.class);
                intent.putExtra("title", "现居城市");
                startActivity(intent);
                break;
            case R.id.hukouPanel:
                userStore.saveUserPref("nowCity", "b");
                intent = new Intent(this, ProvinceActivity.class);
                intent.putExtra("title", "户口所在地");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_person_infor_input);
        userStore = new Session(this);
        // The progress is shown and the saved info fetched only when online. Offline, the fields
        // start from prefs alone through initViews.
        if (CommonUtils.isNetworkConnected(this)) {
            userStore.showProgress();
            loadResume();
        } else {
            userStore.showNetworkError();
        }
    }

    /**
     * Picked cities and codes, and the "nowCity" marker for the picker, last only for this screen.
     * After clearing, the next visit starts without them and buildUserParams omits the codes until
     * new ones are picked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        userStore.removeUserPref("nowcity");
        userStore.removeUserPref("nowcode");
        userStore.removeUserPref("hukoucity");
        userStore.removeUserPref("hukoucode");
        // The mode flag goes too, or a later intention pick would also write these keys.
        userStore.removeUserPref("nowCity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, so all of initViews
        // repeats each time and re-reads the prefs.
        initViews();
    }
}
