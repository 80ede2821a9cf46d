/*
 * System settings screen of the left menu. onCreate sets the layout, builds the Session and routes
 * all six buttons to one onClick switch, which opens the bind-phone, change-password or about-us
 * screen, creates an UpdateManager when online, or asks for logout confirmation. onResume
 * refreshes the bound phone number and shows the logout button only while a user or company ID is
 * stored. The logout itself is done by LogoutConfirmListener, which reads userPrefs and finishes
 * this activity.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.resume.ResumeBindingPhoneActivity;
import com.bellevik.szkj.findjob.update.UpdateManager;

public class LeftMenuSystemSettings extends SwipeBackActivity implements View.OnClickListener {

    /**
     * mobile
     */
    private TextView userMobileView;

    /**
     * user session
     */
    Session userPrefs;

    /**
     * bind onclick listener
     */
    private void bindClickListeners() {
        // Each ID here needs a matching case in onClick, or its clicks fall to the default branch
        // and do nothing.
        findViewById(R.id.system_settings_close).setOnClickListener(this);
        findViewById(R.id.system_settings_bind_mobile).setOnClickListener(this);
        findViewById(R.id.system_settings_change_password).setOnClickListener(this);
        findViewById(R.id.system_settings_about_us).setOnClickListener(this);
        findViewById(R.id.system_settings_update).setOnClickListener(this);
        findViewById(R.id.system_settings_logout).setOnClickListener(this);
    }

    /**
     * show logout dialog
     */
    private void showLogoutDialog() {
        // The positive button clears the session through LogoutConfirmListener; the negative one
        // only dismisses the dialog.
        new AlertDialog.Builder(LeftMenuSystemSettings.this)
                .setMessage("确定退出登录?")
                .setPositiveButton("确定", new LogoutConfirmListener(this))
                .setNegativeButton("取消", new DialogDismissListener(this))
                .show();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.system_settings_close:
                finish();
                break;
            case R.id.system_settings_bind_mobile:
                startActivity(new Intent(LeftMenuSystemSettings.this, ResumeBindingPhoneActivity.class));
                break;
            case R.id.system_settings_change_password:
                startActivity(new Intent(LeftMenuSystemSettings.this, ChangePasswordActivity.class));
                break;
            case R.id.system_settings_about_us:
                startActivity(new Intent(LeftMenuSystemSettings.this, AboutUsAvtivity.class));
               break;
            case R.id.system_settings_update:
                // With no connection, no UpdateManager is created and the session shows its
                // network error instead.
                if (CommonUtils.isNetworkConnected(LeftMenuSystemSettings.this)) {
                            new UpdateManager(LeftMenuSystemSettings.this, 0);
                    } else {
                        userPrefs.showNetworkError();
                    }
                break;
            case R.id.system_settings_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left_menu_system_settings);
        // userPrefs must exist before onResume reads it; onCreate always runs first.
        userPrefs = new Session(this);
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filled here rather than in onCreate so that the number is read again each time the
        // screen comes back to the foreground, for example after ResumeBindingPhoneActivity
        // closes.
        userMobileView = (TextView)findViewById(R.id.system_settings_bind_phone_number);
        userMobileView.setText(userPrefs.getUserPref("userMobile"));
        // logout button is only shown while a user or company is logged in
        if (userPrefs.getUserId().length() == 0 && userPrefs.getCompanyId().length() == 0) {
            findViewById(R.id.system_settings_logout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.system_settings_logout).setVisibility(View.VISIBLE);
        }
    }
}
