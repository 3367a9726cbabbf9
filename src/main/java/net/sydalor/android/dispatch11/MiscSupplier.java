/*
 * One Function0 type whose invoke switches on the kind given at construction and returns one of
 * many unrelated values. These include results of static Braze support and UI calls, Unit, a new
 * SelectionRegistrarImpl, Compose text and style constants, reflected SQLiteDatabase methods, a
 * compiled regex, or null. The registrar and the Pattern are built anew on each call. The
 * reflective cases return null instead of throwing. The only state is the kind field.
 */
package net.sydalor.android.dispatch11;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.braze.support.g;
import com.braze.support.i;
import com.braze.support.j;
import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.BrazeWebViewActivity;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.facebook.imagepipeline.common.BytesRange;
import com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$PushCustomizationsScreenKt;
import com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$PushSettingsScreenKt;
import com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$SettingsScreenKt;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

public final class MiscSupplier implements Function0 {
    public final int kind;

    public MiscSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds from 29 upward and all negative kinds fall to the default branch.
        switch (this.kind) {
            case 0:
                return com.braze.support.f_2.a();
            case 1:
                return g.b();
            case 2:
                return g.c();
            case 3:
                return i.a();
            case 4:
                return i.b();
            case 5:
                return j.a();
            case 6:
                return Unit.INSTANCE;
            case 7: {
                // Reading the static field forces its class to initialize before the IO dispatcher
                // is returned. The value read is discarded.
                ProvidableCompositionLocal local = PlatformSelectionBehaviors_androidKt.a;
                return Dispatchers.getIO();
            }
            case 8:
                return new SelectionRegistrarImpl();
            case 9: {
                // As in kind 7, the field read only triggers class initialization. This kind
                // always returns null.
                ProvidableCompositionLocal local = SelectionRegistrarKt.a;
                return null;
            }
            case 10:
                return TextSelectionColorsKt.b;
            case 11:
                return SpanStyleKt.d;
            case 12:
                // The string array is read and unused. What matters is the reflective lookup
                // below.
                String[] staticValues = FrameworkSQLiteDatabase.c;
                try {
                    // setAccessible is needed because the method is not public. Any Throwable from
                    // the lookup or the access change turns into a null return, so callers must
                    // handle null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable ignored) {
                    return null;
                }
            case 13:
                try {
                    // Takes the Method held by FrameworkSQLiteDatabase.e and searches its return
                    // type for a four-argument beginTransaction. The types must be int,
                    // SQLiteTransactionListener, int and CancellationSignal, in that order.
                    Method method = (Method) FrameworkSQLiteDatabase.e.getValue();
                    Class returnType = method != null ? method.getReturnType() : null;
                    if (returnType != null) {
                        return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                    }
                    // Reached when e's value is null, so there is no type to search.
                    return null;
                } catch (Throwable ignored) {
                    return null;
                }
            case 14:
                return BrazeDeeplinkHandler.b();
            case 15:
                return BrazeDeeplinkHandler.a();
            case 16:
                return BrazeWebViewActivity.i();
            case 17:
                return BrazeWebViewActivity$createWebViewClient$1.b();
            case 18:
                return BrazeWebViewClient.g();
            case 19:
                return BrazeWebViewClient.a();
            case 20:
                return BrazeWebViewClient.c();
            case 21:
                return UserJavascriptInterfaceBase.H();
            case 22: {
                // The companion read only initializes BytesRange. The returned Pattern matches a
                // single hyphen, slash or space and is compiled again on every call.
                BytesRange.Companion companion = BytesRange.Companion;
                return Pattern.compile("[-/ ]");
            }
            case 23: {
                // Kinds 23 to 26 do the same thing: they touch the singleton holder, which
                // initializes it, and return Unit.
                ComposableSingletons$PushCustomizationsScreenKt singletons = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 24: {
                ComposableSingletons$PushCustomizationsScreenKt singletons = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 25: {
                ComposableSingletons$PushCustomizationsScreenKt singletons = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 26: {
                ComposableSingletons$PushCustomizationsScreenKt singletons = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 27: {
                // Kinds 27 and 28 initialize this holder and return Unit.
                ComposableSingletons$PushSettingsScreenKt singletons = ComposableSingletons$PushSettingsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 28: {
                ComposableSingletons$PushSettingsScreenKt singletons = ComposableSingletons$PushSettingsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            default: {
                ComposableSingletons$SettingsScreenKt singletons = ComposableSingletons$SettingsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
        }
    }
}
