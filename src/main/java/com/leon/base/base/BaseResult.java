package com.leon.base.base;

/**
 * 服务器接口返回的公共部分：code（0 为成功，10020/10021 为 token 失效）和提示 msg
 */
public class BaseResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
