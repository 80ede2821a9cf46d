/*
 * Handler that turns the update flow's message codes into UI on the thread that created it, which
 * lets the background check and download threads report results. Up-to-date shows a toast unless
 * mode is 1. Need-update opens the update dialog. Both failure codes show a toast.
 */
package com.bellevik.szkj.findjob.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler
{
    final UpdateManager manager;


    /**
     * The no-argument Handler binds to the creating thread's looper, so the manager must be built
     * on a thread that has one.
     */
    UpdateHandler(UpdateManager manager) {
        super();
        this.manager = manager;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
           case UpdateManager.MSG_UP_TO_DATE:
               if(manager.mode!=1){
                   Toast.makeText(manager.context, "已是最新版本", Toast.LENGTH_SHORT).show();
               }
               break;
            case UpdateManager.MSG_NEED_UPDATE:
                manager.showUpdateDialog();
                break;
            case UpdateManager.MSG_CHECK_FAILED:
                Toast.makeText(manager.context, "检查更新失败", Toast.LENGTH_SHORT).show();
                break;
            case UpdateManager.MSG_DOWNLOAD_FAILED:
                Toast.makeText(manager.context, "下载新版本失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
