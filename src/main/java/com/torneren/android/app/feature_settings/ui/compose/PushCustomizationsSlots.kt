package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.runtime.internal.composableLambdaInstance
import net.sydalor.android.b2.y1
import net.sydalor.android.compose4.h

// Shared composable lambdas of the push customizations screen; the first two are lazy list items.
val pushCustomizationsSlot1 = composableLambdaInstance(1385494462, false, y1(21))
val pushCustomizationsSlot2 = composableLambdaInstance(379801333, false, y1(22))
/**
 * Top-level vals are created once when the file's class loads, so every call site shares this
 * instance and its key.
 */
val pushCustomizationsSlot3 = composableLambdaInstance(-1702905529, false, h(25))
val pushCustomizationsSlot4 = composableLambdaInstance(1644092630, false, h(26))
val pushCustomizationsSlot5 = composableLambdaInstance(-457154218, false, h(27))
val pushCustomizationsSlot6 = composableLambdaInstance(-774184676, false, h(28))
