/*
 * Routes per-user query-state persistence to one of two repositories, depending on which engine is
 * active. For the core engine the ExportedUserState is stored as it is, while the legacy engine
 * stores it converted to QueryStates. Each repository holds a single (userId, state) pair, so
 * storing for another user replaces the previous entry. Reads give empty states or an empty user
 * id when nothing usable is stored.
 */
package com.welredor.android.engine

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.core.ExportedUserState
import com.welredor.android.core.toQueryStates
import com.welredor.android.engine.model.cohorts
import com.welredor.queryengine.queries.QueryStates
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class EngineRepositoryManager @Inject constructor(
    @Named("exportedUserStateRepository")
    private val exportedUserStateRepository: NamedRepositoryAdapter<Pair<String, ExportedUserState>>,
    @Named("internalQueryStatesRepository")
    private val internalQueryStatesRepository: NamedRepositoryAdapter<Pair<String, QueryStates>>
) {
    /**
     * If the stored pair belongs to another user or is absent, an empty QueryStates is returned;
     * core state is converted on every read.
     */
    fun getQueryStatesForUser(userId: String, engine: StateSyncEngine): QueryStates =
        when (EngineType.from(engine)) {
            EngineType.Core ->
                exportedUserStateRepository.get()
                    ?.takeIf { it.first == userId }
                    ?.second
                    ?.toQueryStates() ?: QueryStates.create(emptyMap())
            EngineType.Legacy ->
                internalQueryStatesRepository.get()
                    ?.takeIf { it.first == userId }
                    ?.second ?: QueryStates.create(emptyMap())
        }

    /**
     * Measures the raw stored string's length rather than the entry count, giving 0 when nothing
     * is stored.
     */
    fun getRepositorySize(engine: StateSyncEngine): Int =
        when (EngineType.from(engine)) {
            EngineType.Core -> exportedUserStateRepository.getRaw()?.length ?: 0
            EngineType.Legacy -> internalQueryStatesRepository.getRaw()?.length ?: 0
        }

    /**
     * Unlike getQueryStatesForUser, this applies no user filter and returns whichever user is
     * stored, or "" with no cohorts when empty.
     */
    fun getUserCohorts(engine: StateSyncEngine): Pair<String, List<String>> =
        when (EngineType.from(engine)) {
            EngineType.Core ->
                exportedUserStateRepository.get()
                    ?.let { (userId, userState) ->
                        userId to userState.toQueryStates().cohorts()
                    }
                    ?: "" to emptyList()
            EngineType.Legacy ->
                internalQueryStatesRepository.get()
                    ?.let { (userId, internalQueryStates) ->
                        userId to internalQueryStates.cohorts()
                    }
                    ?: "" to emptyList()
        }

    fun storeQueryStates(userId: String, exportedUserState: ExportedUserState, engine: StateSyncEngine) {
        when (EngineType.from(engine)) {
            EngineType.Core -> exportedUserStateRepository.store(userId to exportedUserState)
            // Converting before storing means the legacy repository only ever holds QueryStates,
            // never the exported form.
            EngineType.Legacy -> internalQueryStatesRepository.store(userId to exportedUserState.toQueryStates())
        }
    }
}
