/*
 * Adds script calls to BasePlayerView: evaluateScript hands a script and an optional result
 * callback to postScript, and setAutoQuality posts the auto-quality script.
 */
package selvito.internal

import android.content.Context
import app.settings.ApiCallInfo
import app.settings.ElementsPlayerMethod
import com.quadator.connatixplayersdk.external.exceptions.ElementsAPIException
import com.quadator.connatixplayersdk.external.interfaces.SelvitoPlayerListener
import com.quadator.connatixplayersdk.external.models.ElementsConfig

/**
 * The Elements player view that ElementsPlayer wraps.
 */
class InternalPlayer(
    context: Context,
    config: ElementsConfig,
    listener: SelvitoPlayerListener?
) : BasePlayerView(context, config, listener) {

    fun evaluateScript(callback: ((String) -> Unit)?, script: String) = postScript(callback, script)

    fun setAutoQuality(onError: ((ElementsAPIException) -> Unit)?) {
        if (onError != null) {
            // The listener is queued only when there is an error callback, because
            // SetAutoQualityCallback dequeues only then. Queuing it before posting keeps the queue
            // in the order the scripts are sent.
            jsConsoleListenerQueue.listeners.add(ConsoleListener(ApiCallInfo(ElementsPlayerMethod.SET_AUTO_QUALITY, onError)))
        }
        postScript(SetAutoQualityCallback(onError, this), "window.player.setAutoQuality();")
    }
}
