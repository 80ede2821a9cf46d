/*
 * Helper bound to one Context that groups UI feedback (toasts, a progress dialog, a login prompt),
 * SharedPreferences access and the start of background account actions. User data lives in the
 * "SZKJ.xml" preferences file and intention data in "intension.xml". An empty userId string is
 * treated as logged out. The blacklist toggles store the clicked button in actionButton before
 * starting their task, because the task reads and updates it later. ThirdPartyLoginThread reports
 * its results through handler.
 */
package com.bellevik.szkj.findjob.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bellevik.szkj.findjob.frame.ScreenWidthDialog;

import java.util.HashMap;
import java.util.Map;

public class Session {
    Context context;
    /**
     * ThirdPartyLoginThread reports results through this handler. The one-argument constructor
     * creates a ToastHandler, so that constructor must run on a thread with a Looper, normally the
     * UI thread.
     */
    ToastHandler handler;
    public ScreenWidthDialog progressDialog;
    /**
     * Set only by the two blacklist toggles and read by the blacklist tasks; it is null until one
     * of those toggles runs.
     */
    Button actionButton;

    public Session(Context context) {
        this.context = context;
        handler = new ToastHandler(context);
    }

    public Session(Context context, ToastHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void showLoginDialog() {
        new AlertDialog.Builder(context)
                .setMessage("您还没有登录，去登录?")
                .setPositiveButton("登录", new LoginClickListener(this))
                .setNegativeButton("取消", new CancelLoginListener(this)).show();

    }

    public int getUserIdLength() {
        // Returns 0 when no userId is saved, because getUserPref falls back to an empty string.
        // This is the logged-in test used by toggleCollect.
        return getUserPref("userId").length();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showNetworkError() {
        Toast.makeText(context, "请检查网络!", Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        progressDialog = new ScreenWidthDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.show();
    }

    public void hideProgress() {
        // Must follow showProgress, or progressDialog is null and this throws. Each showProgress
        // call replaces the field, so only the newest dialog is dismissed here.
        progressDialog.dismiss();
    }

    public void saveUserPref(String name, String value) {
        // commit writes synchronously, and its boolean result is discarded here, unlike in
        // removeUserPref.
        context.getSharedPreferences("SZKJ.xml", Context.MODE_PRIVATE).edit().putString(name, value)
                .commit();
    }
    public void saveIntension(String name, String value) {
        context.getSharedPreferences("intension.xml", Context.MODE_PRIVATE).edit().putString(name, value)
                .commit();
    }
    public String getUserPref(String name) {
        SharedPreferences prefs = context.getSharedPreferences("SZKJ.xml", Context.MODE_PRIVATE);
        return prefs.getString(name, "");
    }
    public String getIntension(String name) {
        SharedPreferences prefs = context.getSharedPreferences("intension.xml", Context.MODE_PRIVATE);
        return prefs.getString(name, "");
    }
    public boolean removeUserPref(String name) {
        SharedPreferences sp = context.getSharedPreferences("SZKJ.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor sed = sp.edit();
        sed.remove(name);
        return sed.commit();
    }

    /**
     * Clears a whole preferences file by name, for example "SZKJ.xml" to drop every saved user
     * value. Returns whether the commit succeeded.
     */
    public boolean clearPrefs(String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor sed = sp.edit();
        sed.clear();
        return sed.commit();
    }

    public void startActivity(Class c) {
        Intent intent = new Intent(context, c);
        context.startActivity(intent);
    }

    public void startActivityWithExtra(Class c, String name, String value) {
        Intent intent = new Intent(context, c);
        intent.putExtra(name, value);
        context.startActivity(intent);
    }

    public String getUserId() {
        return getUserPref("userId");
    }

    public void toggleCollect(View v, Boolean isCollect, int postId) {
        // A logged-out user gets the login prompt and no request is sent.
        if (getUserIdLength() != 0) {
            ImageView img = (ImageView) v;
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", getUserPref("userId"));
            params.put("post_id", String.valueOf(postId));
            // The string tells CollectTask the current state. "已收藏" makes it cancel the
            // collection, and "未收藏" makes it collect.
            new CollectTask(this, v).execute(isCollect ? "已收藏" : "未收藏",
                    params);
        } else {
            showLoginDialog();
        }
    }

    public void toggleBlacklistPull(View v, String companyId) {
        actionButton = (Button) v;
        // Unlike toggleCollect, this has no login check. The empty string is only the success
        // marker that the task hands back.
        new BlacklistReverseTask(this, context, companyId).execute(new String[]{""});
    }

    public void toggleBlacklistPush(View v, String companyId) {
        actionButton = (Button) v;
        new BlacklistTask(this, context, companyId).execute(new String[]{""});
    }

    public void thirdPartyLogin(Map<String, String> params, String loginUrl) {
        // This runs on a plain thread, so the result reaches the UI only through handler messages.
        new ThirdPartyLoginThread(this, params, loginUrl).start();
    }

    public int getCompanyIdLength() {
        return getUserPref("companyId").length();
    }

    public String getCompanyId() {
        return getUserPref("companyId");
    }
}
