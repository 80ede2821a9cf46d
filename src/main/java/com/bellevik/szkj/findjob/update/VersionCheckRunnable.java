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

    public VersionCheckRunnable(UpdateManager updatemanager)
    {
        manager = updatemanager;
    }

    public void run()
    {
        try
        {
            URL url = new URL(ApiUrls.versionAndroidUrl);
            HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
            httpurlconnection.setConnectTimeout(5000);
            httpurlconnection.setRequestMethod("GET");
            int i = httpurlconnection.getResponseCode();
            if(i == 200)
            {
                inputStream = httpurlconnection.getInputStream();
            }
            httpurlconnection.disconnect();
            if(manager.versionInfo.getVersion().equals(manager.currentVersion))
            {
                Log.i("", "");
                Message message = new Message();
                message.what = 0;
                manager.handler.sendMessage(message);

            }

            else if(!manager.versionInfo.getVersion().equals(manager.currentVersion))
            {
                Log.i("", "版本号不相同 ");
                Message message1 = new Message();
                message1.what = 1;
                manager.handler.sendMessage(message1);
            }
        }
        catch(Exception e)
        {
            Message message2 = new Message();
            message2.what = 2;
            manager.handler.sendMessage(message2);
            e.printStackTrace();
        }
    }
}
