// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.SendAuth: the auth request (scope,
// state) and its answer (token = the auth code).
package com.tencent.mm.sdk.openapi;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String token;
    }
}
