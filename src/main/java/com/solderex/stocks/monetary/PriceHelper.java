package com.solderex.stocks.monetary;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Provides static methods to parse and format price data.
 */
public final class PriceHelper {

    /**
     * Returns true if price is parsable to double, false otherwise.
     * @param price The price value.
     * @return boolean.
     */
    public static boolean isPrice(String price) {
        // Null counts as not a price instead of throwing, so callers can pass missing fields
        // straight in.
        if (price != null) {
            try {
                // Any string Double accepts passes here, including "NaN" and "Infinity".
                Double.parseDouble(price);
            } catch (NumberFormatException e) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Formats price into string value.
     * @param price The price value.
     * @param maxFractionDigits The Maximum number of digits allowed in the fraction portion of a number.
     * @param minFractionDigits The minimum number of digits allowed in the fraction portion of a number.
     * @param isGroupUsed Set whether or not grouping will be used in this format.
     * @return String.
     */
    public static String formatPrice(double price, int maxFractionDigits, int minFractionDigits, boolean isGroupUsed) {
        // US symbols keep the decimal point and comma grouping whatever the device locale, e.g.
        // 1234.5 with (4, 1, true) gives "1,234.5".
        DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.US));
        df.setGroupingUsed(isGroupUsed);
        df.setMaximumFractionDigits(maxFractionDigits);
        df.setMinimumFractionDigits(minFractionDigits);
        return df.format(price);
    }

    /**
     * Formats changes strings.
     * @param change The change value between current price and previous daily close price.
     * @param changeInPercent The change in percent value.
     * @return String.
     */
    public static String formatChanges(double change, double changeInPercent) {
        // Only a positive change gets a "+"; negatives carry their own "-" and zero has none. The
        // percent reuses the sign chosen from change, e.g. (1.5, 0.75) gives "+1.50 (+0.75%)".
        String positiveSign = change > 0 ? "+" : "";
        return String.format(Locale.US, "%s%.2f (%s%.2f%%)", positiveSign, change, positiveSign, changeInPercent);
    }
}
