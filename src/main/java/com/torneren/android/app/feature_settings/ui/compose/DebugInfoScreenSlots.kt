package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.runtime.internal.composableLambdaInstance
import net.sydalor.android.compose4.h

// Shared composable lambdas of the debug info screen, keyed for recomposition.
val debugInfoSlot1 = composableLambdaInstance(-2090776609, false, h(16))
/**
 * Each key must stay unique and unchanged, because a new key discards the state remembered inside
 * the slot.
 */
val debugInfoSlot2 = composableLambdaInstance(-1941850162, false, h(17))
val debugInfoSlot3 = composableLambdaInstance(1416603301, false, h(18))
