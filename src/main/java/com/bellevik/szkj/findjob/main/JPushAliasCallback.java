/*
 * Receives the JPush result of setting an alias and tags and logs it: code 0 logs success, 6002 a
 * timeout and 6011 calls made too often in a short time.
 */
package com.bellevik.szkj.findjob.main;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {
	final CompanyReginsetActivty activity;

	JPushAliasCallback(CompanyReginsetActivty activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// 设置alias和tags的回调结果
		switch (code) {
		case 0:
			Log.d("jpush", "succeed");
			// 操作成功
			break;
		case 6002:
			Log.e("jpush", "设置超时");
			// 设置超时
			break;
		case 6011:
			Log.e("jpush", "短时间内操作过于频繁");
			// 短时间内操作过于频繁
			break;
		// Any other code, including other error codes, is dropped without a log line.
		default:
			break;
		}

	}
}
