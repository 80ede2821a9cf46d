// Stand-in for the QQ sign-in SDK's com.tencent.tauth.UiError (the app uses only the type).
package com.tencent.tauth;

public class UiError {
}
