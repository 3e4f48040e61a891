package com.solderex.stocks.widget;

/**
 * Contains widget values.
 */
public final class WidgetHelper {
    /** Widget shared preferences name. */
    public static final String WIDGET_PREF = "com.solderex.stocks_widget_prefs";
}
