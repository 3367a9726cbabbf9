/*
 * Names an A/B test; the Rust-engine variant carries architecture and variant strings.
 */
package com.welredor.android.engine

internal sealed class AbTest(val name: String) {
    data class RustEngineAbTest(
        val architecture: String,
        val variant: String
    ): AbTest("rust_engine_ab_test")
}
