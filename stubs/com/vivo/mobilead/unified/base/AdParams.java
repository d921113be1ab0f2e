/* Stand-in for the vivo ad SDK, which no registry serves: no network, placeholder ads. */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    public String positionId;
    /** Seconds. */
    public int fetchTimeout;

    /** An empty position id makes every ad fail, as an unknown one would. */
    public VivoAdError positionError() {
        return positionId == null || positionId.isEmpty() ? new VivoAdError(40001, "empty position id") : null;
    }

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public void setRefreshIntervalSeconds(int seconds) {
        }

        public void setBackUrlInfo(BackUrlInfo info) {
        }

        public void setFetchTimeout(int seconds) {
            params.fetchTimeout = seconds;
        }

        public void setSplashOrientation(int orientation) {
        }

        public AdParams build() {
            return params;
        }
    }
}
