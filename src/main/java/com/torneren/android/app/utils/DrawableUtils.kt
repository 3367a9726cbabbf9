/*
 * Loads a drawable resource and returns it wrapped by DrawableCompat with a colour resource
 * applied as its tint.
 */
package com.torneren.android.app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun setTint(context: Context, @DrawableRes drawableResId: Int, @ColorRes colorResId: Int): Drawable {
  val buttonDrawable= AppCompatResources.getDrawable(context, drawableResId)
  // Throws IllegalArgumentException when the drawable resource cannot be loaded.
  return requireNotNull(buttonDrawable?.let {
    // The tint is set on the wrapped drawable, and that wrapped drawable is what the function
    // returns.
    DrawableCompat.wrap(it).apply {

      DrawableCompat.setTint(this, ContextCompat.getColor(context, colorResId))
    }
  })
}
