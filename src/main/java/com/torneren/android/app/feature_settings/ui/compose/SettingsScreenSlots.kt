/*
 * Builds five settings-screen composable lambdas as top-level values that are created once and
 * shared; their a_2 indices run from 6 through 10, after the push settings slots' 1 through 5.
 */
package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.runtime.internal.composableLambdaInstance
import net.sydalor.android.compose5.a_2

// Shared composable lambdas of the settings screen, keyed for recomposition.
val settingsScreenSlot1 = composableLambdaInstance(-982607002, false, a_2(6))
val settingsScreenSlot2 = composableLambdaInstance(2099076409, false, a_2(7))
val settingsScreenSlot3 = composableLambdaInstance(1342828343, false, a_2(8))
val settingsScreenSlot4 = composableLambdaInstance(441585452, false, a_2(9))
val settingsScreenSlot5 = composableLambdaInstance(-1868632921, false, a_2(10))
