// Stand-in for the TopOn (AnyThink) ad SDK's error. The stand-in has no failures of its own: tests
// hand one to the listener that TopOn gave the SDK.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /** No ad network stands behind the stand-in, so there is no network message. */
    public String getPlatformMSG() {
        return "";
    }

    public String getFullErrorInfo() {
        return "code[" + code + "] desc[" + desc + "]";
    }
}
