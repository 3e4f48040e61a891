// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; the project's formatters only receive it. */
public class ViewPortHandler {
}
