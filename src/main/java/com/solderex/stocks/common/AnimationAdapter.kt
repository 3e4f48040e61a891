/*
 * No-op AnimationListener base, so subclasses override only the callbacks they need.
 */
package com.solderex.stocks.common

import android.view.animation.Animation

abstract class AnimationAdapter : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
