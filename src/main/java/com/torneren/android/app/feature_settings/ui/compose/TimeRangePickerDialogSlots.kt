package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.runtime.internal.composableLambdaInstance
import net.sydalor.android.b2.y1
import net.sydalor.android.compose5.a_2

// Shared composable lambdas of the time range picker dialog; slots 3 and 4 take a RowScope receiver.
val timeRangePickerSlot1 = composableLambdaInstance(-1292655391, false, a_2(11))
val timeRangePickerSlot2 = composableLambdaInstance(-1426002998, false, a_2(12))
/**
 * Keep each key paired with the lambda it names. Swapping keys between slots would mix up their
 * remembered state.
 */
val timeRangePickerSlot3 = composableLambdaInstance(186845470, false, y1(23))
val timeRangePickerSlot4 = composableLambdaInstance(1201135367, false, y1(24))
val timeRangePickerSlot5 = composableLambdaInstance(-1450979393, false, a_2(13))
