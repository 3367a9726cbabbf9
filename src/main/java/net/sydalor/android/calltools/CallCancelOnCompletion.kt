package net.sydalor.android.calltools

import retrofit2.Call

// Cancels the call when invoked, ignoring any failure from cancel().
class CallCancelOnCompletion(private val call: Call<*>): Function1<Throwable?, Unit> {
    /**
     * The cause is ignored, so cancel() runs on normal and failed completion alike.
     */
    override fun invoke(cause: Throwable?) = call.runCatching {  cancel() }.let { Unit }
}
