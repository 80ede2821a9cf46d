/*
 * Login screen with an account field, a password field, a person or company role choice, and QQ,
 * Weibo and WeChat entry points. Pressing login checks the network and validateInput, shows
 * progress and starts LoginFetchThread. onCheckedChanged keeps role in step with the radio group,
 * and buildLoginParams packs the account, the password and that role. Registration and the QQ and
 * Weibo options open their own activities and finish this one, while WeChat sends an authorisation
 * request through the WeChat SDK. onResume closes the screen whenever the Session holds a user or
 * company id.
 */
package com.bellevik.szkj.findjob.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class LoadAppActivity
  extends SwipeBackActivity
  implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
  Session appHelper;
  HttpHelper httpHelper = new HttpHelper();
  private EditText accountEdit;
  private EditText passwordEdit;
  /**
   * Starts as "1", the person role, and changes only through onCheckedChanged.
   */
  String role = "1";
  ToastHandler uiHandler = new ToastHandler(this);
  private IWXAPI wxApi;
  
  private void initViews()
  {
    findViewById(R.id.id_edit_load).setOnClickListener(this);
    ((RadioGroup)findViewById(R.id.id_load_judge_person_company)).setOnCheckedChangeListener(this);
    findViewById(R.id.id_button_now_register).setOnClickListener(this);
    findViewById(R.id.id_layout_qq).setOnClickListener(this);
    findViewById(R.id.id_layout_weibo).setOnClickListener(this);
    findViewById(R.id.id_layout_weixin).setOnClickListener(this);
    this.accountEdit = ((EditText)findViewById(R.id.id_edit_load_tel));
    this.passwordEdit = ((EditText)findViewById(R.id.id_edit_load_password));
    // The null check keeps a single WeChat API instance for this activity.
    if (this.wxApi == null)
      this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
  }
  
  /**
   * The account must match either the email or the phone format. A password under 6 characters is
   * rejected locally with a wrong-password toast. Only the first failing check shows a message.
   */
  private boolean validateInput()
  {
    if ((!CommonUtils.isValidEmail(this.accountEdit.getText().toString())) && (!CommonUtils.isValidPhone(this.accountEdit.getText().toString())))
      this.appHelper.showToast("手机号或邮箱格式不正确!");
    else if (this.passwordEdit.getText().toString().length() < 6)
      this.appHelper.showToast("密码错误!");
    else
      return true;
    return false;
  }
  
  private void startLogin()
  {
    new LoginFetchThread(this).start();
  }
  
  /**
   * Reads the fields at call time, so it reflects whatever is typed when it is called. The account
   * and password are trimmed, and role is the current radio choice.
   */
  final Map<String, String> buildLoginParams()
  {
    Map<String, String> params = new HashMap<String, String>();
    params.put("accountname", this.accountEdit.getText().toString().trim());
    params.put("password", this.passwordEdit.getText().toString().trim());
    params.put("role", this.role);
    // the password is left out of the log
    Log.e("LoginDebug", "accountname=" + params.get("accountname") + ", role=" + params.get("role"));
    return params;
  }
  
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Any checked id other than the person button gives "2", the company choice included.
    if (checkedId == R.id.id_load_person) {
      this.role = "1";
    } else {
      this.role = "2";
    }
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default: 
      break;
    case R.id.id_edit_load: 
      if (CommonUtils.isNetworkConnected(this))
      {
        if (validateInput())
        {
          this.appHelper.showProgress();
          startLogin();
        }
      }
      else {
        this.appHelper.showNetworkError();
      }
      break; 
    case R.id.id_button_now_register: 
      // Moving to registration finishes this screen, so going back from there does not return to
      // this login form.
      this.appHelper.startActivity(RegisterMemberActivity.class);
      finish();
      break;
    case R.id.id_layout_qq: 
      if (CommonUtils.isNetworkConnected(this))
      {
        this.appHelper.startActivity(QQActivity.class);
        finish();
      }
      else {
        this.appHelper.showNetworkError();
      }
      break;
    case R.id.id_layout_weibo: 
      if (CommonUtils.isNetworkConnected(this))
      {
        this.appHelper.startActivity(WeiboActivity.class);
        finish();
      }
      else {
        this.appHelper.showNetworkError();
      }
      break;
    case R.id.id_layout_weixin: 
      if (CommonUtils.isNetworkConnected(this))
      {
        // The app is registered with the WeChat API on every tap, before the SendAuth request is
        // sent. The scope asks for user info, and state is a fixed string sent with the request.
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        this.wxApi.sendReq(req);
      }
      else {
        this.appHelper.showNetworkError();
      }
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_load_app);
    this.appHelper = new Session(this);
    initViews();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // onResume also runs right after onCreate, so a session that is already signed in closes this
    // screen at once. It also closes when the user comes back after a login made elsewhere.
    if ((this.appHelper.getUserId().length() != 0) || (this.appHelper.getCompanyId().length() != 0)) {
      finish();
    }
  }
}
