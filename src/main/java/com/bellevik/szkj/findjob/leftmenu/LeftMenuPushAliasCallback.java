/*
 * Logs the result code of a JPush tag/alias request under the "jpush" tag: 0 as success, 6002 as a
 * timeout and 6011 as too many calls in a short time.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.util.Log;

import java.util.Set;

class LeftMenuPushAliasCallback implements cn.jpush.android.api.TagAliasCallback {
    final LeftMenuActivity leftMenuActivity;

    LeftMenuPushAliasCallback(LeftMenuActivity leftMenuActivity) {
        this.leftMenuActivity = leftMenuActivity;
    }
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        // Any other code falls through the switch and is not logged.
        switch (code) {
            case 0:
                Log.d("jpush", "succeed");
                break;
            case 6002:
                Log.e("jpush", "设置超时");
                break;
            case 6011:
                Log.e("jpush", "短时间内操作过于频繁");
                break;
        }
    }
}
