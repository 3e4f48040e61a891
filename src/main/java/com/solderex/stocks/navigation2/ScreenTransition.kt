/*
 * Groups the four animation resource ids for a screen change. enterAnim and exitAnim are used when
 * moving forward, and popEnterAnim and popExitAnim when going back. A value of 0 means no
 * animation for that slot.
 */
package com.solderex.stocks.navigation2

import com.solderex.stocks.R

enum class ScreenTransition(
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int,
) {
    NONE(
        0,
        0,
        0,
        0
    ),
    /**
     * Animates only forward navigation; going back plays no animation.
     */
    LAUNCHER_FADE(
        android.R.anim.fade_in,
        android.R.anim.fade_out,
        0,
        0
    ),
    FADE(
        android.R.anim.fade_in,
        android.R.anim.fade_out,
        android.R.anim.fade_out,
        android.R.anim.fade_in
    ),
    /**
     * Going back plays the opposite slide of the forward one.
     */
    RIGHT_TO_LEFT(
        R.anim.right_to_left_in,
        R.anim.right_to_left_out,
        R.anim.left_to_right_in,
        R.anim.left_to_right_out
    ),
    LEFT_TO_RIGHT(
        R.anim.left_to_right_in,
        R.anim.left_to_right_out,
        R.anim.right_to_left_in,
        R.anim.right_to_left_out
    ),
    UP_TO_DOWN(
        R.anim.up_to_down_in,
        R.anim.up_to_down_out,
        R.anim.up_to_down_out,
        R.anim.up_to_down_in
    );
}
