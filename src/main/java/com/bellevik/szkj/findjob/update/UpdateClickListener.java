package com.bellevik.szkj.findjob.update;

import android.content.DialogInterface;

class UpdateClickListener implements android.content.DialogInterface.OnClickListener {

    final UpdateManager manager;

    UpdateClickListener(UpdateManager updatemanager)
    {
        manager = updatemanager;
    }
    public void onClick(DialogInterface dialoginterface, int i)
    {
        manager.downloadApk();
    }
}
