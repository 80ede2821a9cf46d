/*
 * Runs the app update flow. The constructor reads the installed version name and starts
 * VersionCheckTask against the version endpoint; the task fills versionInfo and leads to a message
 * on handler. The handler either shows a toast or opens the update dialog. Choosing update opens a
 * progress dialog and starts a DownloadThread, which calls installApk with the file. The helper
 * classes in this package read and write these package-visible fields directly.
 */
package com.bellevik.szkj.findjob.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.VersionInfo;

import java.io.File;

/**
 * 版本更新管理类
 */
public class UpdateManager {

    Context context;
    private Session session;
    static final int MSG_UP_TO_DATE = 0;
    static final int MSG_NEED_UPDATE = 1;
    static final int MSG_CHECK_FAILED = 2;
    static final int MSG_DOWNLOAD_FAILED = 3;
    String currentVersion;

    VersionInfo versionInfo = new VersionInfo();


    /**
     * A mode of 1 suppresses only the up-to-date toast in UpdateHandler.
     */
    int mode;

	public UpdateManager(Context context, int mode) {
		this.context = context;
        this.mode = mode;
        session = new Session(context);
        try {
            // If the package lookup fails, the exception is only printed and currentVersion stays
            // null.
            currentVersion = getVersionName();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Started last, after currentVersion is set; the handler field already exists because
        // field initializers run before the constructor body.
        new VersionCheckTask(this).execute(new String[]{ApiUrls.versionAndroidUrl});

	}

	/**
	 * 获取当前客户端版本信息
	 */
	private String getVersionName() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo= packageManager.getPackageInfo(context.getPackageName(), 0);
        // versionName is the string the version checks compare, both as a float and as text.
        return packageInfo.versionName;


	}





	/**
	 * 显示版本更新通知对话框
	 */
	protected void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新");
		// Shows the description that VersionCheckTask parsed into versionInfo.
		builder.setMessage(versionInfo.getDescription());
		builder.setPositiveButton("更新", new UpdateClickListener(this));
		builder.setNegativeButton("以后再说", new CancelClickListener(this));
		builder.create().show();
	}

    Handler handler = new UpdateHandler(this);


    /**
     * 安装新版本应用

     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        //清除 welcome.xml 中保存的数据
        session.clearPrefs("welcome.xml");
        // NEW_TASK lets the install screen start even when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The installer runs in its own process, so it keeps going after this app's process is
        // killed just below.
        context.startActivity(intent);

        //退出销毁当前的应用
        Process.killProcess(Process.myPid());

    }


    /**
     * 下载新版本
     */
    protected void downloadApk() {
        ProgressDialog pd;                                     //进度条对话框
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  //设置为水平样式
        pd.setMessage("正在下载更新");
        pd.show();
        // The download and its progress updates happen on the new thread while the dialog stays
        // shown.
        new DownloadThread(this,pd).start();

    }

}
