/*
 * Exposes push-notification controls to JavaScript in a WebView. The page posts a JSON message,
 * and postMessage decodes it into a WebviewMessage. It then runs the action named by the message
 * type on PushNotifications. It answers the page's promise through WebMessageBridge, resolving
 * with a map, or rejecting when the type is unknown.
 */
package com.velsarix.android.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velsarix.android.PushNotifications;
import com.velsarix.android.util.JsonDefaults;

import kotlin.TuplesKt;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

import net.sydalor.android.collections.CollectionUtils2;
import net.sydalor.android.collections.MapUtils;

import org.jetbrains.annotations.NotNull;

public final class PushWebViewBridge extends WebMessageBridge {
    public final PushNotifications pushNotifications;
    public final WebView webView;

    @Override
    public final WebView getWebView() {
        return this.webView;
    }

    public PushWebViewBridge(PushNotifications pushNotifications, WebView webView) {
        super();
        this.pushNotifications = pushNotifications;
        this.webView = webView;
    }

    /**
     * Android calls JavaScript-interface methods on a WebView background thread, not the main
     * thread; the reply helpers post their script back to the main thread.
     */
    @JavascriptInterface
    public final void postMessage(@NotNull String stringMessage) {
        Json json = JsonDefaults.json;
        json.getSerializersModule();
        final DeserializationStrategy deserializer = WebviewMessage.Companion.serializer();
        // A decode failure throws out of this method before any reply is sent, so the page's
        // promise gets no answer.
        WebviewMessage msg = (WebviewMessage) json.decodeFromString(deserializer, stringMessage);
        switch (msg.type) {
            case "resume":
                this.pushNotifications.resume();
                resolveWithMap(msg.promiseId, MapUtils.emptyMap());
                return;
            case "isPaused":
                // Query types resolve with one "value" entry, e.g. {"value":true}; resume and
                // pause act first and then resolve with an empty map.
                resolveWithMap(msg.promiseId, CollectionUtils2.mapOf(TuplesKt.to("value", this.pushNotifications.isPaused())));
                return;
            case "pause":
                this.pushNotifications.pause();
                resolveWithMap(msg.promiseId, MapUtils.emptyMap());
                return;
            case "isSubscribed":
                resolveWithMap(msg.promiseId, CollectionUtils2.mapOf(TuplesKt.to("value", this.pushNotifications.isSubscribed())));
                return;
            case "isEligibleToPrompt":
                resolveWithMap(msg.promiseId, CollectionUtils2.mapOf(TuplesKt.to("value", this.pushNotifications.isEligibleToPrompt())));
                return;
            default:
                break;
        }

        rejectTransaction(msg.promiseId, "PushNotifications type not supported");
    }
}
