// Stand-in for the QQ sign-in SDK's com.tencent.connect.common.Constants: only the request code
// of the login activity's result.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
