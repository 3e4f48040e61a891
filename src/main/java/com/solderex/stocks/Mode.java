package com.solderex.stocks;

/**
 * PRO_VERSION compares two different literals, so it is false; being a method call, it is not a
 * compile-time constant and is read at class initialization.
 */
public final class Mode {
    private Mode() {
    }

    // paid version
    public static final boolean PRO_VERSION = "free".equals("paid");
    // test ads placing
    public static final boolean ADS_TEST = false;
    // test analytics
    public static final boolean ANALYTICS_TEST = false;
}
