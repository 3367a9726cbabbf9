/*
 * Builds coroutine contexts for an HTVActivity, chosen by kind. Both kinds combine the default
 * dispatcher, a new supervisor job and a coroutine name based on the activity's log tag. Kind 0
 * uses the tag as it is, while any other kind appends "_onStopScope", so coroutines from the two
 * contexts carry different names.
 */
package net.sydalor.android.appsetup;

import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.utils.kotlinextensions.LogExtensionsKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import net.sydalor.android.text.LogFormatter;

public final class ScopeContextProvider implements Function0 {
    public final int kind;
    public final HTVActivity activity;

    public ScopeContextProvider(HTVActivity hTVActivity, int i) {
        this.kind = i;
        this.activity = hTVActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        int i = this.kind;
        HTVActivity hTVActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = HTVActivity.$stable;
                // Each call creates a new SupervisorJob, so every returned context has its own
                // root job, and one failed child does not cancel the others under it.
                return Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)).plus(new CoroutineName(LogExtensionsKt.getLOG_TAG(hTVActivity)));
            default:
                int i3 = HTVActivity.$stable;
                return Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)).plus(new CoroutineName(LogFormatter.concat(LogExtensionsKt.getLOG_TAG(hTVActivity), "_onStopScope")));
        }
    }
}
