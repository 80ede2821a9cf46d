/*
 * Screen without a layout that drives QQ login through the Tencent SDK. On creation it builds a
 * Tencent instance for APP_ID. Without a valid session it starts login with scope "all" and a
 * QQAuthListener; with a valid session it logs out. onActivityResult forwards results with request
 * code 11101 to the SDK together with a new QQAuthListener.
 */
package com.bellevik.szkj.findjob.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.tencent.tauth.Tencent;

public class QQActivity
  extends Activity
{
  public static String APP_ID = "YOUR_QQ_APP_ID";
  Session appHelper;
  /**
   * These fields are static, so any value stored in them outlives this activity instance and is
   * shared by every instance. This class never assigns them.
   */
  public static String openId;
  public static String accessToken;
  public static String payToken;
  public static String pfKey;
  private Tencent tencentAuth;
  private ToastHandler uiHandler = new ToastHandler(this);
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // All other request codes go to the default handling.
    if (requestCode == 11101) {
      Tencent.onActivityResultData(requestCode, resultCode, data, new QQAuthListener(this));
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Unlike the other screens, the Session here also gets uiHandler.
    this.appHelper = new Session(this, this.uiHandler);
    this.tencentAuth = Tencent.createInstance(APP_ID, getApplicationContext());
    if (!this.tencentAuth.isSessionValid()) {
      this.tencentAuth.login(this, "all", new QQAuthListener(this));
    } else {
      this.tencentAuth.logout(this);
    }
  }
}
