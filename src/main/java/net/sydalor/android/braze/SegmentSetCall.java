/*
 * Holds a Set and a selector. For kind 3, invoke returns a log-style message that embeds the set;
 * for every other kind, it passes the set to one of four static calls.
 */
package net.sydalor.android.braze;

import bo.app.u7;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.storage.SdkMetadataDataStoreProvider$Companion;
import com.welredor.android.event.SegmentEventProcessorImpl;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class SegmentSetCall implements Function0 {
    public final int $kind;
    public final Set $segments;

    /**
     * Takes kind first and the set second, the reverse of the other multi-argument wrappers in
     * this package.
     */
    public SegmentSetCall(int kind, Set set) {
        this.$kind = kind;
        this.$segments = set;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.l(this.$segments);
            case 1:
                return BrazeActivityLifecycleCallbackListener.f(this.$segments);
            case 2:
                return u7.a(this.$segments);
            case 3:
                {
                    SegmentEventProcessorImpl.Companion companion = SegmentEventProcessorImpl.Companion;
                    // Builds the message from the set's own toString, so a null set appears as
                    // null in the text.
                    return "SegmentEventProcessor::setSegmentState - new segments: " + this.$segments;
                }
            // Kind 4 and any unmatched value pass the set to
            // SdkMetadataDataStoreProvider$Companion.b.
            default:
                return SdkMetadataDataStoreProvider$Companion.b(this.$segments);
        }
    }
}
