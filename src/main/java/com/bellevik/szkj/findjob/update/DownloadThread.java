/*
 * Background thread that downloads the update to update.apk while advancing the given progress
 * dialog, then hands the file to the manager to install. Any failure dismisses the dialog and
 * posts MSG_DOWNLOAD_FAILED to the manager's handler, which shows a toast.
 */
package com.bellevik.szkj.findjob.update;

import android.app.ProgressDialog;
import android.os.Message;

import java.io.File;

class DownloadThread extends Thread
{

    final UpdateManager manager;

    final ProgressDialog progressDialog;
    DownloadThread(UpdateManager manager, ProgressDialog progressDialog)
    {
        super();
        this.manager = manager;
        this.progressDialog=progressDialog;
    }

    public void run()
    {
        try
        {
            File file = FileDownloader.downloadFile(manager.versionInfo.getDownloadUrl(), progressDialog,"update.apk");
            sleep(2000L);
            manager.installApk(file);
            progressDialog.dismiss();
        }
        catch(Exception e)
        {
            // A null file from unmounted storage also ends up here, because installApk cannot
            // build a Uri from null.
            progressDialog.dismiss();
            Message message = new Message();
            message.what = UpdateManager.MSG_DOWNLOAD_FAILED;
            manager.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
