// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.SendAuth): the login request and answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Login request and reply; both report the SDK's type 1.
 */
public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        public int getType() {
            return 1;
        }
    }
}
