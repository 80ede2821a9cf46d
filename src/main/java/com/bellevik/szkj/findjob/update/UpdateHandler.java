package com.bellevik.szkj.findjob.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler
{
    final UpdateManager manager;


    UpdateHandler(UpdateManager updatemanager) {
        super();
        manager = updatemanager;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
           case 0:
               if(manager.mode!=1){
                   Toast.makeText(manager.context, "已是最新版本", Toast.LENGTH_SHORT).show();
               }
               break;
            case 1:
                manager.showUpdateDialog();
                break;
            case 2:
                Toast.makeText(manager.context, "检查更新失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(manager.context, "下载新版本失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
