// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.components;

/**
 * Holds none of the library legend's own settings.
 */
public class Legend extends ComponentBase {
}
