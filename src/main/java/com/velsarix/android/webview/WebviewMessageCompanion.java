/*
 * Supplies the shared WebviewMessageSerializer instance, which PushWebViewBridge uses to decode
 * incoming page messages.
 */
package com.velsarix.android.webview;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class WebviewMessageCompanion {
    @NotNull
    public final KSerializer<WebviewMessage> serializer() {
        return WebviewMessageSerializer.INSTANCE;
    }
}
