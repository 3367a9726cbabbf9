package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.runtime.internal.composableLambdaInstance
import net.sydalor.android.b2.y1
import net.sydalor.android.compose4.h

// Shared composable lambdas of the feature URL dialog; the first two take a RowScope receiver.
val featureUrlDialogSlot1 = composableLambdaInstance(2018451434, false, y1(19))
/**
 * The false argument marks these instances as untracked. A key is any fixed Int, and changing one
 * resets that slot's remembered state.
 */
val featureUrlDialogSlot2 = composableLambdaInstance(1546910329, false, y1(20))
val featureUrlDialogSlot3 = composableLambdaInstance(813832190, false, h(19))
val featureUrlDialogSlot4 = composableLambdaInstance(563907471, false, h(20))
val featureUrlDialogSlot5 = composableLambdaInstance(2036542875, false, h(21))
val featureUrlDialogSlot6 = composableLambdaInstance(1497827266, false, h(22))
