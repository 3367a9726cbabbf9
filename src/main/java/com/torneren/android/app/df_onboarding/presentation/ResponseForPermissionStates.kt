/*
 * Holds one string per permission state, serializable as a whole.
 */
package com.torneren.android.app.df_onboarding.presentation

import java.io.Serializable

data class ResponseForPermissionStates(
  val authorized: String,
  val denied: String,
  val notDetermined: String
) : Serializable
