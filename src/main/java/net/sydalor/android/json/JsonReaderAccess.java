/*
 * Lets a Gson reader treat the object member name it has just peeked as a string value. A
 * JsonTreeReader uses its own promoteNameToValue, and any other JsonReader has its field j
 * rewritten in place.
 */
package net.sydalor.android.json;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public final class JsonReaderAccess extends JsonReaderInternalAccess {

    @Override // com.google.gson.internal.JsonReaderInternalAccess
    public final void promoteNameToValue(JsonReader jsonReader) throws IOException {
        if (jsonReader instanceof JsonTreeReader) {
            ((JsonTreeReader) jsonReader).promoteNameToValue();
            return;
        }
        // If j is 0, the value returned by b() is used in its place. Then 13 becomes 9, 12 becomes
        // 8 and 14 becomes 10, each stored back into j. Any other value throws the exception built
        // by p with "a name".
        int i = jsonReader.j;
        if (i == 0) {
            i = jsonReader.b();
        }
        if (i == 13) {
            jsonReader.j = 9;
            return;
        }
        if (i == 12) {
            jsonReader.j = 8;
        } else if (i == 14) {
            jsonReader.j = 10;
        } else {
            throw jsonReader.p("a name");
        }
    }
}
