/*
 * Posts third-party login parameters to the given URL. If the JSON reply has code 200, it saves
 * the returned user id and any real profile fields into the Session's preferences and finishes the
 * hosting Activity. Whatever the code, the reply's msg and code are then sent to the Session's
 * handler. Any exception instead sends code -2 with a network error text, and a null response
 * sends nothing.
 */
package com.bellevik.szkj.findjob.account;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class ThirdPartyLoginThread extends Thread {
    final Session session;
    final Map params;
    final String loginUrl;

    ThirdPartyLoginThread(Session session, Map params, String loginUrl) {
        this.session = session;
        this.params = params;
        this.loginUrl = loginUrl;
    }

    @Override
    public void run() {
        super.run();
        try {
            Log.e("我的第三方登录,", params.keySet() + "");
            HttpHelper client = new HttpHelper();
            String result = client.httpPost(params, loginUrl);
            if (result != null) {
                Log.e("APP.LOGIN", result);
                JSONTokener parser = new JSONTokener(result);
                JSONObject rep = new JSONObject(parser);
                //服务端登录成功后返回userId
                int code = rep.getInt("code");
                if (code == 200) {
                    JSONObject data = rep.getJSONObject("data");
                    // The id is read as an int and stored as its decimal string, so 42 becomes
                    // "42". getInt throws if id is missing, which skips every save.
                    String userId = data.getInt("id") + "";
                    Log.e("APP.LOGIN我的id.....", userId);
                    String email = data.getString("email");
                    String userName = data.getString("name");
                    String mobile = data.getString("mobile");
                    String head = data.getString("head");
                    session.saveUserPref("userId",userId);

                    // Each profile field is saved only if it is non-empty and is not the text
                    // "null" in any case. "null" is what Android's JSONObject.getString returns
                    // for a JSON null.
                    if(head!=null&&!head.toLowerCase().equals("null")&&!head.isEmpty()){
                        session.saveUserPref("head",head);
                    }
                    if(email!=null&&!email.toLowerCase().equals("null")&&!email.isEmpty()){
                        session.saveUserPref("userEmail",email);
                    }
                    if(userName!=null&&!userName.toLowerCase().equals("null")&&!userName.isEmpty()){
                        session.saveUserPref("userName",userName);
                    }
                    if(mobile!=null&&!mobile.toLowerCase().equals("null")&&!mobile.isEmpty()){
                        session.saveUserPref("userMobile",mobile);
                    }
                    ((Activity) session.context).finish();
                }
                // This is sent for every parsed reply, not only for code 200. ToastHandler shows
                // it only when the code is one of those it lists.
                Message msg = new Message();
                msg.obj = rep.getString("msg");
                msg.what = rep.getInt("code");
                session.handler.sendMessage(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // -2 is among the codes ToastHandler displays. obtainMessage binds the message to that
            // handler before sendToTarget.
            session.handler.obtainMessage(-2, "请检查网络!").sendToTarget();
        }
    }
}
