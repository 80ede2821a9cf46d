/*
 * Negative-button handler for Session's login prompt. It only dismisses the dialog and never uses
 * the stored Session.
 */
package com.bellevik.szkj.findjob.account;

import android.content.DialogInterface;

class CancelLoginListener implements DialogInterface.OnClickListener {
    final Session session;

    CancelLoginListener(Session session) {
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
