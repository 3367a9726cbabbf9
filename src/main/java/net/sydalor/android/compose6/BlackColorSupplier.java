/*
 * Supplies Compose's black as a boxed Color through a no-argument Kotlin function, shared through
 * the single INSTANCE.
 */
package net.sydalor.android.compose6;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;

public final class BlackColorSupplier implements Function0 {
    public static final BlackColorSupplier INSTANCE = new BlackColorSupplier();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Color.box_impl(Color.Companion.getBlack_0d7_KjU());
    }
}
