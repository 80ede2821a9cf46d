/*
 * Runnable started by VersionCheckTask once a newer version number is seen. It sends a GET to the
 * version endpoint and keeps the response stream when the code is 200. It then compares the
 * version text in manager.versionInfo with the installed version name and posts MSG_UP_TO_DATE or
 * MSG_NEED_UPDATE to the manager's handler. Any exception posts MSG_CHECK_FAILED instead.
 */
package com.bellevik.szkj.findjob.update;

import android.os.Message;
import android.util.Log;

import com.bellevik.szkj.findjob.account.ApiUrls;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public  class VersionCheckRunnable implements Runnable {

    final UpdateManager manager;

     InputStream inputStream;

    public VersionCheckRunnable(UpdateManager manager)
    {
        this.manager = manager;
    }

    public void run()
    {
        try
        {
            URL url = new URL(ApiUrls.versionAndroidUrl);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();
            // Any other response code leaves inputStream unset, and the comparison below still
            // runs.
            if(responseCode == 200)
            {
                inputStream = connection.getInputStream();
            }
            connection.disconnect();
            // Compared as strings: server 1.3 against installed 1.2 differs, so MSG_NEED_UPDATE is
            // posted. The two branches cover every case, so exactly one message is sent whenever
            // nothing throws.
            if(manager.versionInfo.getVersion().equals(manager.currentVersion))
            {
                Log.i("", "");
                Message message = new Message();
                message.what = UpdateManager.MSG_UP_TO_DATE;
                // Posting through the handler moves the reaction onto the handler's thread, where
                // toasts and dialogs can be shown.
                manager.handler.sendMessage(message);

            }

            else if(!manager.versionInfo.getVersion().equals(manager.currentVersion))
            {
                Log.i("", "版本号不相同 ");
                Message message = new Message();
                message.what = UpdateManager.MSG_NEED_UPDATE;
                manager.handler.sendMessage(message);
            }
        }
        catch(Exception e)
        {
            Message message = new Message();
            message.what = UpdateManager.MSG_CHECK_FAILED;
            manager.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
