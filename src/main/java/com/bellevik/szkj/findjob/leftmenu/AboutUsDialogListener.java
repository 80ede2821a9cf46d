/*
 * Dialog button listener tied to the about-us activity, which it keeps in aboutUsActivity for as
 * long as the listener lives.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.content.DialogInterface;

class AboutUsDialogListener implements DialogInterface.OnClickListener {

    final AboutUsAvtivity aboutUsActivity;

    AboutUsDialogListener(AboutUsAvtivity aboutUsAvtivity) {
        this.aboutUsActivity = aboutUsAvtivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
