/*
 * Loads the regular and bold Roboto fonts from the app's assets once, when the object is built.
 * The getters then hand out those same Typeface objects, so callers never read the font files
 * again.
 */
package com.solderex.stocks.common;

import android.content.Context;
import android.graphics.Typeface;

public class Font {

    private Context mContext;
    private Typeface mRobotoRegularTypeface;
    private Typeface mRobotoBoldTypeface;

    public Font(Context context) {
        mContext = context;
        mRobotoRegularTypeface = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/roboto_regular.ttf");
        mRobotoBoldTypeface = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/roboto_bold.ttf");
    }

    public Typeface getRobotoRegularTypeface() {
        return mRobotoRegularTypeface;
    }

    public Typeface getRobotoBoldTypeface() {
        return mRobotoBoldTypeface;
    }
}
