/*
 * Holds three image resource ids (placeholder, error and the one named fallcallback), built
 * through the nested Builder. The Builder rejects any id left at zero. After construction the
 * setters can change each id without that check.
 */
package com.share.sharead.common.selectcity;

public class ImgConfig {
    private int placeholderRes;
    private int erroRes;
    private int fallcallback;

    public int getFallcallback() {
        return fallcallback;
    }

    public ImgConfig(Builder builder) {
        placeholderRes = builder.placeholderRes;
        erroRes = builder.erroRes;
        fallcallback = builder.fallcallback;
    }

    public void setFallcallback(int fallcallback) {
        this.fallcallback = fallcallback;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public int getErroRes() {
        return erroRes;
    }

    public void setErroRes(int erroRes) {
        this.erroRes = erroRes;
    }

    /**
     * Each setter returns the builder itself, so calls can be chained before build.
     */
    public static class Builder {
        private int placeholderRes = 0;
        private int erroRes = 0;
        private int fallcallback = 0;

        public Builder placeHoder(int res) {
            this.placeholderRes = res;
            return this;
        }

        public Builder erro(int res) {
            this.erroRes = res;
            return this;
        }

        public Builder fallcalback(int fallcallback) {
            this.fallcallback = fallcallback;
            return this;
        }

        /**
         * Zero marks a field as unset, so build throws a RuntimeException naming the first missing
         * id, checked in the order placeholder, error, fallcallback.
         */
        public ImgConfig build() {
            if (placeholderRes == 0) {
                throw new RuntimeException("ImagConfig 未设置placeholderRes");
            }
            if (erroRes == 0) {
                throw new RuntimeException("ImagConfig 未设置erroRes");
            }
            if (fallcallback == 0) {
                throw new RuntimeException("ImagConfig 未设置fallcallback");
            }
            return new ImgConfig(this);
        }
    }
}
