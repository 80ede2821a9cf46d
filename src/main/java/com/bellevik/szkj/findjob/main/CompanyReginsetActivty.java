/*
 * Company registration screen. It collects a phone number, two passwords, a verification code,
 * company details and a cropped photo of the business licence, and posts them to the company
 * register URL. Every button, including the three in the bottom photo dialog, is routed through
 * onClick with this activity as listener. The send-code button starts SendCodeThread, and submit
 * starts CompanyRegisterThread once the network, field and password-length checks pass. The
 * licence photo comes from the camera or the gallery, passes through a crop activity, and is
 * stored as licenseBitmap by onActivityResult. submitRegister later encodes that bitmap into the
 * request.
 */
package com.bellevik.szkj.findjob.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.CountDownButtonTimer;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class CompanyReginsetActivty
  extends SwipeBackActivity
  implements View.OnClickListener
{
  /**
   * Created in onCreate and used for toasts, the progress indicator and the network-error display.
   */
  private Session appHelper;
  /**
   * Package-visible and built in initViews around the send-code button.
   */
  CountDownButtonTimer countDownTimer;
  /**
   * Stays null until a crop result arrives with request code 3. Submitting without a photo
   * therefore ends in submitRegister's failure path.
   */
  private Bitmap licenseBitmap;
  private ImageView licenseImage;
  /**
   * Package-visible while the other inputs are private, so other classes in this package can reach
   * the phone field.
   */
  EditText phoneEdit;
  private EditText passwordEdit;
  private EditText rePasswordEdit;
  private EditText checkCodeEdit;
  private EditText companyNameEdit;
  private EditText addressEdit;
  private EditText contactEdit;
  private EditText telEdit;
  private Button sendCodeButton;
  /**
   * Set only when a camera result arrives. It points at the same file the camera intent was told
   * to write.
   */
  private File photoFile;
  private Dialog photoDialog;
  /**
   * Built at field initialisation with this activity. submitRegister sends it the server's code
   * and message, or a what of -2 on failure.
   */
  ToastHandler uiHandler = new ToastHandler(this);
  /**
   * Null until submitRegister encodes the licence bitmap, and overwritten on every submit.
   */
  private String licenceCert = null;
  
  /**
   * Must run after setContentView so that findViewById finds the form views.
   */
  private void initViews()
  {
    this.phoneEdit = ((EditText)findViewById(R.id.id_reset_company_tel));
    this.passwordEdit = ((EditText)findViewById(R.id.id_reset_company_password));
    this.rePasswordEdit = ((EditText)findViewById(R.id.id_reset_company_again_password));
    this.checkCodeEdit = ((EditText)findViewById(R.id.id_reset_company_code));
    this.companyNameEdit = ((EditText)findViewById(R.id.id_reset_company_name));
    this.addressEdit = ((EditText)findViewById(R.id.id_reset_company_address));
    this.contactEdit = ((EditText)findViewById(R.id.id_reset_company_contact));
    this.telEdit = ((EditText)findViewById(R.id.id_reset_company_contact_way));
    this.licenseImage = ((ImageView)findViewById(R.id.id_reset_company_licencecert));
    this.licenseImage.setOnClickListener(this);
    this.sendCodeButton = ((Button)findViewById(R.id.id_reginset_send_code));
    this.sendCodeButton.setOnClickListener(this);
    // The timer is given the send-code button, 90000L and 1000L.
    this.countDownTimer = new CountDownButtonTimer(this.sendCodeButton, 90000L, 1000L);
    findViewById(R.id.id_reset_company_sumit).setOnClickListener(this);
    findViewById(R.id.id_back).setOnClickListener(this);
  }

  /**
   * The checks run in a fixed order: phone empty, phone format, password empty, code empty,
   * company name, address, contact person, contact number. The first failure shows its own toast
   * and returns false, so only one message appears at a time. For example, a valid phone with an
   * empty password shows only the password toast. A value made only of spaces counts as empty
   * because it is trimmed first. Password length and the re-entered password are not checked here.
   */
  private boolean validateInput()
  {
    if (this.phoneEdit.getText().toString().trim().length() == 0)
    {
      this.appHelper.showToast("手机号码不能为空!");
    }
    else if (!CommonUtils.isValidPhone(this.phoneEdit.getText().toString()))
    {
      this.appHelper.showToast("请输入正确手机号!");
    }
    else if (this.passwordEdit.getText().toString().trim().length() == 0)
    {
      this.appHelper.showToast("密码不能为空!");
    }
    else if (this.checkCodeEdit.getText().toString().trim().length() == 0)
    {
      this.appHelper.showToast("验证码不能为空!");
    }
    else if (this.companyNameEdit.getText().toString().trim().length() == 0)
    {
      this.appHelper.showToast("公司名称不能为空!");
    }
    else if (this.addressEdit.getText().toString().trim().length() == 0)
    {
      this.appHelper.showToast("公司地址不能为空!");
    }
    else if (this.contactEdit.getText().toString().trim().length() == 0)
    {
      this.appHelper.showToast("联系人不能为空!");
    }
    else
    {
      // Reached only when every earlier check has passed. An empty contact number falls through to
      // its toast and to the final false.
      if (this.telEdit.getText().toString().trim().length() != 0) {
        return true;
      }
      this.appHelper.showToast("联系方式不能为空!");
    }
    return false;
  }
  
  /**
   * The HTTP post returns its response directly, so this must not run on the UI thread. A null
   * response or an exception (also from a missing licence photo) hides the progress and toasts
   * the failure.
   */
  public void submitRegister()
  {
    try
    {
      // Every value is trimmed before it is sent. The keys are the form field names the register
      // endpoint receives.
      Map<String, String> params = new HashMap<String, String>();
      params.put("mobilephone", this.phoneEdit.getText().toString().trim());
      params.put("password", this.passwordEdit.getText().toString().trim());
      params.put("repassword", this.rePasswordEdit.getText().toString().trim());
      params.put("checknum", this.checkCodeEdit.getText().toString().trim());
      params.put("name", this.companyNameEdit.getText().toString().trim());
      params.put("address", this.addressEdit.getText().toString().trim());
      params.put("contactname", this.contactEdit.getText().toString().trim());
      params.put("tel", this.telEdit.getText().toString().trim());
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      this.licenseBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      stream.flush();
      // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the compressed
      // bytes afterwards.
      stream.close();
      // Base64.DEFAULT inserts line breaks every 76 characters. Each 3 bytes become 4 characters,
      // so a 30000-byte JPEG gives 40000 characters plus the breaks.
      byte[] encoded = Base64.encode(stream.toByteArray(), Base64.DEFAULT);
      // Base64 output is plain ASCII, so decoding it with the platform charset does not change it.
      this.licenceCert = new String(encoded);
      params.put("licencecert", this.licenceCert);
      String response = new HttpHelper().httpPost(params, ApiUrls.companyRegisterUrl);
      // A null response skips this block and falls to the failure messages below. A reply without
      // code, msg or data throws inside it and ends up there as well.
      if (response != null)
      {
        JSONTokener tokener = new JSONTokener(response);
        JSONObject json = new JSONObject(tokener);
        Message message = new Message();
        // The server's code becomes the message's what and its msg text becomes obj, so the
        // handler gets both in one message.
        message.what = json.getInt("code");
        message.obj = json.getString("msg");
        this.appHelper.hideProgress();
        this.uiHandler.sendMessage(message);
        // The push alias is set whatever the code is. For example, data "57" gives the alias
        // "companyId57".
        cn.jpush.android.api.JPushInterface.setAlias(this, "companyId" + json.getString("data"), new JPushAliasCallback(this));
        // Only code 200 closes the screen. Any other code leaves the form open with the server's
        // message shown.
        if (json.getInt("code") == 200) {
          finish();
        }
        // Returning here keeps the network-error message below from following a reply that parsed.
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Reached for a null response or for any exception. If the exception came after the reply was
    // handled, progress is hidden a second time.
    this.appHelper.hideProgress();
    this.uiHandler.obtainMessage(-2, "请检查网络!").sendToTarget();
  }
  
  /**
   * Request code 3 brings the result back to onActivityResult. The crop is square, 1:1 at 250 by
   * 250. With return-data set, the cropped bitmap comes back in the result intent's "data" extra
   * instead of a file.
   */
  public void cropImage(Uri uri)
  {
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 250);
    intent.putExtra("outputY", 250);
    intent.putExtra("outputFormat", "JPEG");
    intent.putExtra("noFaceDetection", true);
    intent.putExtra("return-data", true);
    startActivityForResult(intent, 3);
  }
  
  /**
   * Only a writable mount counts. A read-only state differs from MEDIA_MOUNTED and returns false.
   */
  public boolean isSdCardMounted()
  {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
  
  /**
   * Builds a new dialog on each call and keeps it in photoDialog, so the cancel, camera and
   * gallery branches of onClick can dismiss it. Those branches can only fire while this dialog
   * exists, because their buttons live in its view.
   */
  public void showPhotoPicker()
  {
    View view = getLayoutInflater().inflate(R.layout.dialog_company_licence_photo, null);
    view.findViewById(R.id.id_my_cancle).setOnClickListener(this);
    view.findViewById(R.id.id_my_head_camera).setOnClickListener(this);
    view.findViewById(R.id.id_my_head_photos).setOnClickListener(this);
    this.photoDialog = new Dialog(this, R.style.licence_dialog);
    this.photoDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    Window window = this.photoDialog.getWindow();
    window.setWindowAnimations(R.style.licence_dialog_anim);
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.x = 0;
    // Setting y to the screen height pins the dialog to the bottom.
    attributes.y = getWindowManager().getDefaultDisplay().getHeight();
    // The dialog spans the full width and is only as tall as its content.
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    this.photoDialog.onWindowAttributesChanged(attributes);
    // Touching outside the dialog dismisses it without any choice being made.
    this.photoDialog.setCanceledOnTouchOutside(true);
    this.photoDialog.show();
  }
  
  /**
   * Request code 1 is camera, 2 is gallery and 3 is crop. Codes 1 and 2 only start cropping (a
   * cancelled camera starts nothing); only code 3 sets the licence bitmap.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 2)
    {
      // The gallery branch ignores resultCode and skips only a null intent. Any returned URI goes
      // on to the crop.
      if (data != null)
        cropImage(data.getData());
    }
    else if (requestCode == 1 && resultCode == RESULT_OK)
    {
      if (isSdCardMounted())
      {
        // Same name and location as the camera's "output" extra in onClick, so the crop reads the
        // file the camera wrote.
        this.photoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        cropImage(Uri.fromFile(this.photoFile));
      }
      else
      {
        this.appHelper.showToast("未找到存储卡，无法存储照片！");
      }
    }
    else if (requestCode == 3) {
      try
      {
        // Any exception while reading the crop result is logged, and the previous bitmap and image
        // stay as they were.
        this.licenseBitmap = ((Bitmap)data.getParcelableExtra("data"));
        this.licenseImage.setImageBitmap(this.licenseBitmap);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // The superclass handler runs for every request code, after the branches above.
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onClick(View view)
  {
    // Every branch returns, so the order of the cases does not matter. Unknown ids return at once,
    // and id_back ends the switch by finishing.
    switch (view.getId())
    {
    default: 
      return;
    case R.id.id_reset_company_sumit: 
      if (CommonUtils.isNetworkConnected(this))
      {
        if (validateInput())
        {
          // Password length is checked here rather than in validateInput. Five characters shows
          // the length toast, and no progress or thread is started.
          if (this.passwordEdit.getText().length() < 6) {
            this.appHelper.showToast("密码长度不能小于6!");
            return;
          }
          // Progress is shown before the thread starts, and submitRegister hides it on each of its
          // exit paths.
          this.appHelper.showProgress();
          new CompanyRegisterThread(this).start();
        }
      }
      else {
        this.appHelper.showNetworkError();
      }
      return; 
    case R.id.id_reginset_send_code: 
      if (CommonUtils.isNetworkConnected(this))
      {
        // Sending a code requires a valid phone, a password of at least 6 characters and a
        // matching re-entry. It does not run the empty-field checks of validateInput.
        if (!CommonUtils.isValidPhone(this.phoneEdit.getText().toString())) {
          this.appHelper.showToast("请输入正确的手机号！");
        } else if (this.passwordEdit.getText().length() < 6) {
          this.appHelper.showToast("密码长度不能小于6!");
        } else if (!this.passwordEdit.getText().toString().equals(this.rePasswordEdit.getText().toString())) {
          this.appHelper.showToast("密码不一致！");
        } else {
          new SendCodeThread(this).start();
        }
      }
      else {
        this.appHelper.showNetworkError();
      }
      return; 
    case R.id.id_reset_company_licencecert: 
      showPhotoPicker();
      return; 
    case R.id.id_my_cancle: 
      this.photoDialog.dismiss();
      return; 
    case R.id.id_my_head_camera: 
    {
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      // Without mounted storage the camera gets no output file. Its result still arrives with code
      // 1, and onActivityResult then shows the no-storage toast.
      if (isSdCardMounted()) {
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg")));
      }
      startActivityForResult(intent, 1);
      // The dialog is dismissed after the camera is launched. The same happens for the gallery
      // below.
      this.photoDialog.dismiss();
      return; 
    }
    case R.id.id_my_head_photos:
    {
      Intent intent = new Intent("android.intent.action.PICK");
      intent.setType("image/*");
      // Request code 2 sends the picked image URI to the gallery branch of onActivityResult.
      startActivityForResult(intent, 2);
      this.photoDialog.dismiss();
      return; 
    }
    case R.id.id_back: 
      finish();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout is set before initViews so that its lookups find the form.
    setContentView(R.layout.activity_company_register);
    this.appHelper = new Session(this);
    initViews();
  }
}
