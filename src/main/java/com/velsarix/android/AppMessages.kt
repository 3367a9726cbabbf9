package com.velsarix.android

import com.velsarix.android.models.PNAppMessageInteraction

/** Public in-app message calls (PushSDK.AppMessages). */
interface AppMessages {
    /** Records a condition; messages triggered by it may show. */
    fun trigger(trigger: String, data: String)

    fun trigger(attrs: HashMap<String, String>)

    fun _platformBridgeProcessInteraction(interaction: PNAppMessageInteraction)
}
