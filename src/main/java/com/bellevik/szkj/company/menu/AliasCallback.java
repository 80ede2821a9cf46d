/*
 * Logs the result of a JPush alias registration under the "jpush" tag. Code 0 logs success at
 * debug level, 6002 logs a timeout error and 6011 logs a "too frequent" error; any other code is
 * ignored.
 */
package com.bellevik.szkj.company.menu;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
    /**
     * Set once by the constructor; gotResult reads only its own arguments.
     */
    final CompanyMainMenuActivity activity;

    AliasCallback(CompanyMainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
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
            default:
                break;
        }
    }
}
