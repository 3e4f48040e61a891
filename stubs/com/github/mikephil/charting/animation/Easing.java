// Stand-in for the MPAndroidChart library, written for this project from the calls its code makes.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        /**
         * The library's enum has many more options.
         */
        EaseOutQuad
    }
}
