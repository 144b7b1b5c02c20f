// Stand-in for an outside service: the ad SDK's ad types.
package com.part.mock.model;

public enum AdsType {
    TQY_SPLASH(1, Format.SPLASH),
    TQY_INTERSTITIAL(2, Format.INTERSTITIAL),
    TQY_REWARD(3, Format.REWARD);

    public static final Companion Companion = new Companion();

    private final int mValue;
    private final Format mFormat;

    AdsType(int value, Format format) {
        this.mValue = value;
        this.mFormat = format;
    }

    public int getValue() {
        return mValue;
    }

    public Format getFormat() {
        return mFormat;
    }

    public enum Format {
        SPLASH,
        INTERSTITIAL,
        REWARD
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * @return the type with this value, or null if none
         */
        public AdsType fromValue(int value) {
            for (AdsType type : AdsType.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
