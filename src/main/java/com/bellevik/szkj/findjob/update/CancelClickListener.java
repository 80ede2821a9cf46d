package com.bellevik.szkj.findjob.update;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener
{

    final UpdateManager manager;

    CancelClickListener(UpdateManager updatemanager)
    {
        manager = updatemanager;
    }
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
