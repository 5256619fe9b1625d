/*
 * Read-only holder for share content; the three getters return the stored strings unchanged and
 * supply no defaults, so any value never set is null.
 */
package com.leon.base.model;

/**
 * 微信分享内容：链接、标题和描述
 */
public class Share {

    private String tsInvitationLink;
    private String tsInvitationTitle;
    private String tsInvitationContext;

    public String getTsInvitationLink() {
        return tsInvitationLink;
    }

    public String getTsInvitationTitle() {
        return tsInvitationTitle;
    }

    public String getTsInvitationContext() {
        return tsInvitationContext;
    }
}
