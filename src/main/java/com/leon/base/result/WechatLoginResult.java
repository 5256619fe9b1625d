/*
 * Login response whose nested data holds the user's id, nickname and avatar URL together with an
 * access token and a refresh token, the same pair RefreshTokenResult returns; all five are plain
 * strings that stay null when absent.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 微信登录结果：用户 id、昵称、头像和登录 token
 */
public class WechatLoginResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String nickname;
        private String headImgUrl;
        private String token;
        private String refreshToken;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
