/*
 * Adapts one stored string to four unrelated callback interfaces: a Braze endpoint provider, a
 * Tasks success continuation, a constraint-layout interpolator and a Gson object constructor.
 * Every interface method uses the same name field. Only then also reads kind, to choose between
 * two FirebaseMessaging calls.
 */
package net.sydalor.android.braze;

import android.net.Uri;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.braze.Braze;
import com.braze.IBrazeEndpointProvider;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import net.sydalor.android.messaging.RegistrationResult;

public final class BrazeEndpointAdapter implements IBrazeEndpointProvider, SuccessContinuation, Interpolator, ObjectConstructor {
    public final int $kind;
    public final String $name;

    public BrazeEndpointAdapter(String name, int kind) {
        this.$kind = kind;
        this.$name = name;
    }

    @Override
    public Object construct() {
        // Never builds an object. Every call throws JsonIOException with the stored string as its
        // message.
        throw new JsonIOException(this.$name);
    }

    @Override
    public Uri getApiEndpoint(Uri uri) {
        return Braze.Companion.A(uri, this.$name);
    }

    @Override
    public float getInterpolation(float v) {
        // Looks up an Easing curve by the stored string on each call, evaluates it at v in double
        // precision and narrows the result to float.
        return (float) Easing.getInterpolator(this.$name).get((double) v);
    }

    @Override
    public Task then(Object obj) {
        // obj must be a RegistrationResult, or the cast throws ClassCastException for any other
        // non-null type. Kind 1 selects m, and any other kind selects g.
        if (this.$kind == 1) {
            return FirebaseMessaging.m(this.$name, (RegistrationResult) obj);
        }
        return FirebaseMessaging.g(this.$name, (RegistrationResult) obj);
    }
}
