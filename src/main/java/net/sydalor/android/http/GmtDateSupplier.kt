package net.sydalor.android.http

import io.ktor.util.date.GMTDate

/** Supplies a new [GMTDate] created with the default timestamp. */
object GmtDateSupplier : () -> GMTDate {
    /**
     * Each call creates a new instance, so callers never share one date.
     */
    override fun invoke(): GMTDate {
        return GMTDate()
    }
}
