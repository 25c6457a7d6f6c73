/*
 * Stand-in for the vivo ad SDK's request parameters, which no registry serves. With no ad server to
 * ask, the ad position is not kept.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {
    public static class Builder {
        public Builder(String positionId) {
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
