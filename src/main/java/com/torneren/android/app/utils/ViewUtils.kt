/*
 * Fades a view out over one second with a decelerating curve, then hides it and resets its alpha.
 */
package com.torneren.android.app.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.DecelerateInterpolator

fun fadeOutAnimation(view: View) {
    // fade out, then hide the view and restore its alpha
    view.animate()
        .alpha(0f)
        .setDuration(1000)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                // Without this reset, making the view VISIBLE later would leave it invisible at
                // alpha 0.
                view.alpha = 1f
            }
        })
        .setInterpolator(DecelerateInterpolator())
        .start()
}
