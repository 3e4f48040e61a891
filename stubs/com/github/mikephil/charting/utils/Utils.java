// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.utils;

public final class Utils {

    private Utils() {
    }

    /**
     * Decimal places that keep labels distinct over a span of the given size: down to one digit
     * below the span's leading digit, none for spans of 10 and more (5 gives 1, 0.05 gives 3).
     * A zero, infinite or NaN span gives 0.
     */
    public static int getDecimals(float number) {
        double abs = Math.abs((double) number);
        if (abs == 0.0 || Double.isInfinite(abs) || Double.isNaN(abs)) {
            return 0;
        }
        // MPAndroidChart rounds the number to one significant digit and returns ceil(-log10) + 2,
        // so there 5 gives 2 and 10 gives 1.
        int leading = (int) Math.floor(Math.log10(abs));
        return Math.max(0, 1 - leading);
    }
}
