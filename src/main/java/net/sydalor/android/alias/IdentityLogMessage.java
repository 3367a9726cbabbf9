/*
 * Builds a log message lazily, as a Function0, describing an identity write. Kind 0 reports a
 * value rejected for being past expiry, and any other kind reports a persisted value; both texts
 * show key, value, priority and expiry.
 */
package net.sydalor.android.alias;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class IdentityLogMessage implements Function0 {
    public final int kind;
    public final Date expiry;
    public final String first;
    public final Integer priority;
    public final String second;

    public IdentityLogMessage(String str, String str2, Integer num, Date date, int i) {
        this.kind = i;
        this.first = str;
        this.second = str2;
        this.priority = num;
        this.expiry = date;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object num = this.priority;
                // A null priority prints as "Lowest" and a null expiry as "Never". For example,
                // key k and value v with neither set give "Persisted identity for k: v - priority
                // Lowest; expires Never".
                if (num == null) {
                    num = "Lowest";
                }
                Object date = this.expiry;
                if (date == null) {
                    date = "Never";
                }
                // Non-null priority and expiry are printed with their own string form, so the Date
                // shows in its default toString layout.
                return "Unable to persist identity due to being past expiry for " + this.first + ": " + this.second + " - priority " + num + "; expires " + date;
            default:
                Object num2 = this.priority;
                if (num2 == null) {
                    num2 = "Lowest";
                }
                Object date2 = this.expiry;
                if (date2 == null) {
                    date2 = "Never";
                }
                return "Persisted identity for " + this.first + ": " + this.second + " - priority " + num2 + "; expires " + date2;
        }
    }
}
