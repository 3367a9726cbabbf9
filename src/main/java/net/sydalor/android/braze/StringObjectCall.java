/*
 * Pairs a string with an arbitrary object and, on invoke, passes both to one of eleven library
 * methods chosen by kind. The methods are in BrazeUser, CachedConfigurationProvider, bo.app,
 * IPropertiesObject and TriggerDataStoreProvider$Companion.
 */
package net.sydalor.android.braze;

import bo.app.ld;
import bo.app.ob;
import bo.app.xg;

import com.braze.BrazeUser;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.models.IPropertiesObject;
import com.braze.storage.TriggerDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class StringObjectCall implements Function0 {
    public final int kind;
    public final String text;
    /**
     * Typed only as Object, so each callee must accept whatever was stored; the wrapper does no
     * cast or check of its own.
     */
    public final Object target;

    public StringObjectCall(String str, Object obj, int i) {
        this.kind = i;
        this.text = str;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Argument order varies by branch. Kinds 0 to 4, kind 9 and the default pass the
                // object before the string, while kinds 5 to 8 pass the string first.
                return BrazeUser.T(this.target, this.text);
            case 1:
                return BrazeUser.A(this.target, this.text);
            case 2:
                return CachedConfigurationProvider.c(this.target, this.text);
            case 3:
                return CachedConfigurationProvider.f(this.target, this.text);
            case 4:
                return CachedConfigurationProvider.a(this.target, this.text);
            case 5:
                return ld.a(this.text, this.target);
            case 6:
                return ob.a(this.text, this.target);
            case 7:
                return xg.d(this.text, this.target);
            case 8:
                return xg.b(this.text, this.target);
            case 9:
                return IPropertiesObject.a(this.target, this.text);
            default:
                return TriggerDataStoreProvider$Companion.a(this.target, this.text);
        }
    }
}
