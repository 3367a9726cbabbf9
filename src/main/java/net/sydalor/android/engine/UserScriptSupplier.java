/*
 * Formats updateUser log lines on demand from a captured User, reading its fields only when invoke
 * runs. Type 0 gives the start line with ids and segments; any other type gives the end line with
 * the session id.
 */
package net.sydalor.android.engine;

import com.welredor.android.engine.model.User;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.strings.MessageBuilder;
import net.sydalor.android.text.LogFormatter;

public final class UserScriptSupplier implements Function0 {
    public final User user;
    // Selects which log message is built.
    public final int type;

    public UserScriptSupplier(User user, int i) {
        this.type = i;
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                User user = this.user;
                String userId = user.getUserId();
                String sessionId = user.getSessionId();
                Set<String> segments = user.getSegments();
                StringBuilder builder = MessageBuilder.builderOf("JAVASCRIPT: updateUser(userId = ", userId, ", sessionId = ", sessionId, ", segments = ");
                // The segment set is appended as an object, so its own toString decides the
                // format, and a null set prints as null.
                builder.append(segments);
                builder.append(")");
                return builder.toString();
            default:
                return LogFormatter.concat("JAVASCRIPT: updateUser(", this.user.getSessionId(), ") end");
        }
    }
}
