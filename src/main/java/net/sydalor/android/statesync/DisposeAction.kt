/*
 * Builds an RxJava Action that casts target and argument only when it runs, so a type mismatch for
 * the chosen kind throws ClassCastException at run time rather than at construction.
 */
package net.sydalor.android.statesync

import androidx.room.RoomDatabase
import androidx.room.`RxRoom$Companion$createFlowable$1$observer$1`
import androidx.room.`RxRoom$Companion$createObservable$1$observer$1`
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.state.LegacyStateSynchroniserImpl
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import io.reactivex.functions.Action

// Runs one of several cleanup steps, selected by kind.
fun DisposeAction(
    kind: Int,
    target: Any,
    argument: Any,
): Action = Action {
    when (kind) {
        0 -> {
            val stash = target as LegacyStateSynchroniserImpl
            val serialized = argument as String
            // Check and clear share one lock on stash.a, so the entry is cleared only while its
            // first element still equals serialized; a different entry stays.
            synchronized(stash.a) {
                if (stash.a.get()?.first == serialized) {
                    stash.a.store(null)
                }
            }
        }
        1 -> {
            val manager = target as ThirdPartyDataUsagePublisher
            manager.b.deleteUsage(argument as ThirdPartyDataUsageEntity)
        }
        2 -> (target as RoomDatabase).invalidationTracker.removeObserver(argument as `RxRoom$Companion$createObservable$1$observer$1`)
        3 -> (target as RoomDatabase).invalidationTracker.removeObserver(argument as `RxRoom$Companion$createFlowable$1$observer$1`)
        else -> {
            // Any kind outside 0 to 3, including negative values, takes this branch.
            val tracker = target as StateSyncEngine
            val registry = argument as StateSyncManager

            with(StateSyncManager.Companion) {
                // close() runs before registry.r.shutdown(); if close() throws, the shutdown is
                // skipped.
                tracker.close()
                registry.r.shutdown()
            }
        }
    }
}
