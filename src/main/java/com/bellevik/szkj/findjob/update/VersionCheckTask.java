/*
 * AsyncTask that fetches and parses version info off the main thread and stores it in the manager.
 * Back on the main thread, it compares that version with the installed one. A numerically newer
 * server version starts VersionCheckRunnable; otherwise MSG_UP_TO_DATE is sent.
 */
package com.bellevik.szkj.findjob.update;

import android.os.AsyncTask;
import android.util.Log;

import com.bellevik.szkj.findjob.model.VersionInfo;
import com.bellevik.szkj.findjob.parser.VersionParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

class VersionCheckTask extends AsyncTask
{


    final UpdateManager manager;

    VersionCheckTask(UpdateManager manager)
    {
        super();
        this.manager = manager;
    }


    protected VersionInfo fetchUpdateInfo(String... params) {
        // Runs on the background thread and replaces the manager's versionInfo before
        // onPostExecute reads it.
        manager.versionInfo=new VersionParser().parseVersion(new HttpHelper().httpGet(params[0]));

        return manager.versionInfo;
    }




    protected void onVersionFetched(VersionInfo versionInfo)
    {
        super.onPostExecute(versionInfo);
        // Versions are compared as floats: 2.0 against 1.9 gives a positive difference and starts
        // the runnable, while equal values such as 1.5 and 1.5 send MSG_UP_TO_DATE.
        float newVersion=Float.parseFloat(versionInfo.getVersion());
        float oldVersion=Float.parseFloat(manager.currentVersion);
       if(newVersion-oldVersion>0)
       {
           Log.i("", versionInfo.getVersion()+",old = "+manager.currentVersion);
           VersionCheckRunnable versionCheckRunnable = new VersionCheckRunnable(manager);
           new Thread(versionCheckRunnable).start();
       }
       else manager.handler.sendEmptyMessage(UpdateManager.MSG_UP_TO_DATE);
    }


    protected Object doInBackground(Object params[])
    {
        // The cast holds because UpdateManager passes a String[] as the varargs array itself, so
        // the array at runtime is a String[].
        return fetchUpdateInfo((String[])params);
    }

    protected void onPostExecute(Object result)
    {
        // Runs on the main thread after doInBackground returns.
        onVersionFetched((VersionInfo)result);
    }
}
