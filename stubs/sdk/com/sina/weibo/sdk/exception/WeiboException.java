// Stand-in for the Weibo sign-in SDK's com.sina.weibo.sdk.exception.WeiboException (the app uses
// only the type).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
