/*
 * Answers a WebView page's pending promises by calling the page function
 * _pnResolveMessageTransaction. resolveWithMap and rejectTransaction build a JSON string on the
 * calling thread, then post the script call to the main thread. A success value goes in the second
 * argument and an error in the third, with the other left null. Subclasses supply the WebView.
 */
package com.velsarix.android.webview;

import android.webkit.WebView;

import com.velsarix.android.PNHelpers;
import com.velsarix.android.extensions.JsonConversions;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import net.sydalor.android.collections.CollectionUtils2;

public abstract class WebMessageBridge {

    public abstract WebView getWebView();

    public final void resolveWithMap(String promiseId, Map<String, Object> values) {
        Map jsonMap = new LinkedHashMap(CollectionUtils2.mapCapacity(values.size()));
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Values that are not a String, Number or Boolean, including null, become JSON null.
            jsonMap.put(key,
                    value instanceof String
                            ? JsonElementKt.JsonPrimitive((String) value)
                            : value instanceof Number
                            ? JsonElementKt.JsonPrimitive((Number) value)
                            : value instanceof Boolean
                            ? JsonElementKt.JsonPrimitive((Boolean) value)
                            : JsonNull.INSTANCE);
        }
        Json json = Json.Default;
        json.getSerializersModule();
        // For example, {value=true} encodes to {"value":true}, which is then passed to the page as
        // a string, not as an object.
        String jsonValues = json.encodeToString(new LinkedHashMapSerializer(StringSerializer.INSTANCE, JsonPrimitive.Companion.serializer()), jsonMap);
        // WebView's evaluateJavascript must run on the UI thread, hence the hop.
        PNHelpers.runOnMainThread(() -> resolveTransactionWithValue(WebMessageBridge.this, promiseId, jsonValues));
    }

    public final void rejectTransaction(String promiseId, String error) {
        // The error text is wrapped as {"error": ...} and handed over in the third argument.
        JsonObject errorObject = JsonConversions.toJsonObject(CollectionUtils2.mapOf(TuplesKt.to("error", error)));
        Json json = Json.Default;
        json.getSerializersModule();
        String jsonErrors = json.encodeToString(JsonElement.Companion.serializer(), errorObject);
        PNHelpers.runOnMainThread(() -> resolveTransaction(WebMessageBridge.this, promiseId, jsonErrors));
    }

    public static final void resolveTransaction(WebMessageBridge $this, String promiseId, String json) {
        String script = String.format("javascript:_pnResolveMessageTransaction(%s, null, %s)", Arrays.copyOf(new Object[]{toJsStringLiteral(promiseId), toJsStringLiteral(json)}, 2));
        WebView webView = $this.getWebView();
        webView.evaluateJavascript(script, null);
    }

    public static final void resolveTransactionWithValue(WebMessageBridge $this, String promiseId, String value) {
        String script = String.format("javascript:_pnResolveMessageTransaction(%s,%s, null)", Arrays.copyOf(new Object[]{toJsStringLiteral(promiseId), toJsStringLiteral(value)}, 2));
        WebView webView = $this.getWebView();
        webView.evaluateJavascript(script, null);
    }

    private static String toJsStringLiteral(String value) {
        Json json = Json.Default;
        json.getSerializersModule();
        // Encodes the text as a quoted, escaped JSON string so it can sit in the script as a
        // string literal. U+2028 and U+2029 are legal unescaped in JSON but end a string literal
        // in older JavaScript engines, so they are escaped too.
        return json.encodeToString(StringSerializer.INSTANCE, value)
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}
