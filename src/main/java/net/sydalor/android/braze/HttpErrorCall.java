/*
 * Pairs an HTTP status code with a detail string and, when invoked, either passes them to a
 * library helper or builds an error message from them. Kinds 1 to 3 format the text here, while 0,
 * 4 and every other kind delegate.
 */
package net.sydalor.android.braze;

import bo.app.j1;

import com.braze.BrazeUser;
import com.braze.support.BrazeFileUtils;

import kotlin.jvm.functions.Function0;

public final class HttpErrorCall implements Function0 {
    public final int kind;
    public final int statusCode;
    public final String detail;

    /**
     * Takes the code before the text and fixes kind at 5, which lands in the default branch and
     * calls BrazeFileUtils.j.
     */
    public HttpErrorCall(int i, String str) {
        this.kind = 5;
        this.statusCode = i;
        this.detail = str;
    }

    /**
     * Takes the text first, unlike the two-argument constructor, and adds an explicit kind.
     */
    public HttpErrorCall(String str, int i, int kind) {
        this.kind = kind;
        this.detail = str;
        this.statusCode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeUser.t(this.statusCode, this.detail);
            case 1:
                // For detail "sync" and code 401 this yields "Error sync - please check that your
                // workspace id & API key is correct, or contact customer support (Http error:
                // 401)".
                StringBuilder sb = new StringBuilder("Error ");
                sb.append(this.detail);
                sb.append(" - please check that your workspace id & API key is correct, or contact customer support (Http error: ");
                sb.append(this.statusCode);
                sb.append(")");
                return sb.toString();
            case 2:
                StringBuilder sb2 = new StringBuilder("Error ");
                sb2.append(this.detail);
                sb2.append(" - server error (Http error: ");
                sb2.append(this.statusCode);
                sb2.append(")");
                return sb2.toString();
            case 3:
                StringBuilder sb3 = new StringBuilder("Error ");
                sb3.append(this.detail);
                sb3.append(" - unknown server error (Http error: ");
                sb3.append(this.statusCode);
                sb3.append(")");
                return sb3.toString();
            case 4:
                return j1.b(this.detail, this.statusCode);
            default:
                return BrazeFileUtils.j(this.statusCode, this.detail);
        }
    }
}
