/*
 * A header-configuring function that leaves the given HeadersBuilder unchanged.
 */
package net.sydalor.android.http3

import io.ktor.http.HeadersBuilder

internal object HeadersBuilderNoOp: (HeadersBuilder) -> Unit {

    override fun invoke(headers: HeadersBuilder) {
        return
    }
}
