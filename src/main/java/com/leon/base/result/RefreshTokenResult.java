/*
 * Response whose nested data carries a new access token and a new refresh token as plain strings
 * returned unchanged; data itself may be null.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 刷新后的 token
 */
public class RefreshTokenResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String token;
        private String refreshToken;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
