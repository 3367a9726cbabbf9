/*
 * Moves persisted user state between two named repositories so that the one matching the current
 * engine holds it. EngineType picks the target store. If the target is empty and the other store
 * has state, that state is converted, written to the target under the same String key, and then
 * cleared from its source.
 */
package com.welredor.android.engine

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.core.ExportedUserState
import com.welredor.android.core.toExportedUserState
import com.welredor.android.core.toQueryStates
import com.welredor.android.logging.Logger
import com.welredor.queryengine.queries.QueryStates
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class StateMigrator @Inject constructor(
    @Named("exportedUserStateRepository")
    private val exportedUserStateRepository: NamedRepositoryAdapter<Pair<String, ExportedUserState>>,
    @Named("internalQueryStatesRepository")
    private val internalQueryStatesRepository: NamedRepositoryAdapter<Pair<String, QueryStates>>,
    private val logger: Logger
) {
    /**
     * The target repository is read first, so existing target state wins and any leftover data in
     * the other store is left untouched.
     */
    fun migrateState(engine: StateSyncEngine) {
        val engineType = EngineType.from(engine)

        logger.d { "Migrating state for engine $engineType" }

        when (engineType) {
            EngineType.Core -> exportedUserStateRepository.get()?.let {
                logger.d { "State is already migrated for engine ${EngineType.Core}" }
            } ?: internalQueryStatesRepository.get()?.let {
                logger.d { "Migrating state from ${EngineType.Legacy} to ${EngineType.Core}" }
                val exported = it.second.toExportedUserState()
                // The converted state is written before the source is cleared, so a failure
                // between these calls keeps the source copy instead of losing both.
                exportedUserStateRepository.store(it.first to exported)
                internalQueryStatesRepository.store(null)
                logger.d { "Migration to ${EngineType.Core} complete" }
            } ?: logger.d { "No state to migrate for ${EngineType.Core}" }

            EngineType.Legacy -> internalQueryStatesRepository.get()?.let {
                logger.d { "State is already migrated for engine ${EngineType.Legacy}" }
            } ?: exportedUserStateRepository.get()?.let {
                logger.d { "Migrating state from ${EngineType.Core} to ${EngineType.Legacy}" }
                // This mirrors the Core branch in the opposite direction, with the same
                // write-then-clear order.
                val queryState = it.second.toQueryStates()
                internalQueryStatesRepository.store(it.first to queryState)
                exportedUserStateRepository.store(null)
                logger.d { "Migration to ${EngineType.Legacy} complete" }
            } ?: logger.d { "No state to migrate for ${EngineType.Legacy}" }
        }
    }
}
