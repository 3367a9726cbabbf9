/*
 * Shows a full-screen splash image picked by drawable resource id, with one shared string resource
 * as its accessibility description.
 */
package com.torneren.android.feature_splash.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import torneren.android.feature_common.R

@Composable
fun SplashScreen(image: Int) {
   // Crop scaling fills the whole screen and trims the image's edges instead of leaving bars when
   // aspect ratios differ.
   Image(
      painter = painterResource(image),
      contentDescription = stringResource(R.string.splash_desc),
      contentScale = ContentScale.Crop,
      modifier = Modifier.fillMaxSize()
   )
}
