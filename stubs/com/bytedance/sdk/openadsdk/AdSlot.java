// Stand-in for the Pangle ad SDK: not rebuilt; the request parameters of one ad place.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * 广告位请求参数（替身）：代码位id、尺寸、方向、聚合参数。
 */
public class AdSlot {

    private String codeId;
    /**
     * Size, orientation and mediation slot are stored but have no getter, unlike the SDK's AdSlot;
     * only the code id can be read.
     */
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private int orientation;
    private MediationAdSlot mediationAdSlot;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        /** 1 竖屏，2 横屏 */
        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            slot.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
