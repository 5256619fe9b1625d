// Stand-in for the Pangle ad SDK (mediation part): not rebuilt; the mediation options of an ad
// place, kept as given.
package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * 聚合广告位参数（替身）。
 */
public class MediationAdSlot {

    private boolean splashPreLoad;
    private boolean muted;
    private float volume;
    private boolean bidNotify;

    private MediationAdSlot() {
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            slot.splashPreLoad = splashPreLoad;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
