/*
 * Creates five composable lambda instances once, at file initialization, so every caller reuses
 * the same objects; each wraps a_2 with its own index.
 */
package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.runtime.internal.composableLambdaInstance
import net.sydalor.android.compose5.a_2

// Shared composable lambdas of the push settings screen, keyed for recomposition.
val pushSettingsSlot1 = composableLambdaInstance(181654731, false, a_2(1))
/**
 * Keys differ per slot; false passes tracked as off.
 */
val pushSettingsSlot2 = composableLambdaInstance(1807320757, false, a_2(2))
val pushSettingsSlot3 = composableLambdaInstance(819001761, false, a_2(3))
val pushSettingsSlot4 = composableLambdaInstance(-2013366910, false, a_2(4))
val pushSettingsSlot5 = composableLambdaInstance(-1225542833, false, a_2(5))
