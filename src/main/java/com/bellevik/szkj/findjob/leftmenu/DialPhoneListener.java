/*
 * Dialog button handler that builds a tel: URI from the text of the about-us screen's phoneView
 * and starts ACTION_DIAL with it.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "拨打": opens the dialer with the number shown on the about-us screen.
 */
class DialPhoneListener implements DialogInterface.OnClickListener {

    final AboutUsAvtivity aboutUsActivity;

    DialPhoneListener(AboutUsAvtivity aboutUsAvtivity) {
        this.aboutUsActivity = aboutUsAvtivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
        // permission is needed.
        aboutUsActivity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + aboutUsActivity.phoneView.getText().toString())));
    }
}
