/*
 * Builds one of two updateScript log lines only when invoked, so no string is formatted unless the
 * caller asks for it, and EngineData is read at that moment.
 */
package net.sydalor.android.engine;

import com.welredor.android.engine.model.EngineData;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.text.LogFormatter;

public final class SessionScriptSupplier implements Function0 {
    public final EngineData data;
    // Selects which log message is built.
    public final int type;

    public SessionScriptSupplier(EngineData engineData, int i) {
        this.type = i;
        this.data = engineData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Type 0 gives the end line with the session id alone; any other type gives the start line
        // with both the user id and the session id.
        switch (this.type) {
            case 0:
                return LogFormatter.concat("JAVASCRIPT: updateScript(", this.data.getSessionId(), ") end");
            default:
                EngineData engineData = this.data;
                return LogFormatter.concat("JAVASCRIPT: updateScript(userId = ", engineData.getUserId(), ", sessionId = ", engineData.getSessionId(), ")");
        }
    }
}
