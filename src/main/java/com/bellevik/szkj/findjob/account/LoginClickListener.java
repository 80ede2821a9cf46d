/*
 * Positive-button handler for Session's login prompt. It starts LoadAppActivity from the Session's
 * context, and nothing is saved or cleared here.
 */
package com.bellevik.szkj.findjob.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.bellevik.szkj.findjob.main.LoadAppActivity;

class LoginClickListener implements DialogInterface.OnClickListener {
    final Session session;

    LoginClickListener(Session session) {
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        session.context.startActivity(new Intent(session.context, LoadAppActivity.class));
    }
}
