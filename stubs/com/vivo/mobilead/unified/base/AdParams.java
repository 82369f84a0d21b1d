package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/**
 * Stand-in for the vivo ad SDK's ad request. The stand-in ads depend on the position id alone;
 * the other settings are taken as the real SDK takes them and change nothing here.
 */
public class AdParams {
    final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            return this;
        }

        public Builder setFetchTimeout(int timeout) {
            return this;
        }

        public Builder setAppTitle(String title) {
            return this;
        }

        public Builder setAppDesc(String desc) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
