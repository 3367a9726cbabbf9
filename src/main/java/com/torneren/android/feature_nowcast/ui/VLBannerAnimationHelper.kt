/*
 * Fades a banner view in and out using the platform fade animations, each loaded once on first use
 * and reused after that. hideBanner leaves the view visible during the fade and sets it to GONE
 * only when the animation ends. showBanner makes the view visible first and then fades it in.
 */
package com.torneren.android.feature_nowcast.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

class VLBannerAnimationHelper(val bannerView: View) {
  private val showAnimation: Lazy<Animation> = lazy {
    AnimationUtils.loadAnimation(bannerView.context, android.R.anim.fade_in)
  }
  private val hideAnimation: Lazy<Animation> = lazy {
    AnimationUtils.loadAnimation(bannerView.context, android.R.anim.fade_out)
  }

  fun hideBanner() {
    // The Animation object is shared, so each call sets its listener again; the view becomes GONE
    // only in onAnimationEnd.
    hideAnimation.value.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationEnd(animation: Animation) {
        bannerView.visibility = View.GONE
      }

      override fun onAnimationRepeat(animation: Animation) {}

      override fun onAnimationStart(animation: Animation) {}
    })
    bannerView.startAnimation(hideAnimation.value)
  }

  fun showBanner() {
    showAnimation.value.setAnimationListener(ShowBannerListener())
    // The view has to be visible before the fade-in starts, or the animation would not be seen.
    bannerView.visibility = View.VISIBLE
    bannerView.startAnimation(showAnimation.value)
  }
}

private class ShowBannerListener : Animation.AnimationListener {
  override fun onAnimationStart(animation: Animation) {}
  override fun onAnimationEnd(animation: Animation) {}

  override fun onAnimationRepeat(animation: Animation) {}
}
