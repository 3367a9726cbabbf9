/*
 * Classifies a StateSyncEngine as Legacy when it is a NativeStateSyncEngine and as Core otherwise;
 * each kind has a string label.
 */
package com.welredor.android.engine

import com.welredor.android.rhinoengine.NativeStateSyncEngine

internal enum class EngineType(val value: String) {
    Core("coreEngine"),
    Legacy("nativeStateSyncEngine"),
    ;

    companion object {
        internal fun from(engine: StateSyncEngine): EngineType =
            when (engine) {
                is NativeStateSyncEngine -> Legacy
                else -> Core
            }
    }
}
