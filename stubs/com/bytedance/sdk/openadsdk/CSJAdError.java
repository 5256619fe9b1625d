// Stand-in for the Pangle ad SDK: not rebuilt; the error a splash load ends in.
package com.bytedance.sdk.openadsdk;

/**
 * 开屏加载错误：错误码和信息。
 */
public class CSJAdError {

    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
