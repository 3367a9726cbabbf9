/*
 * Supplies three MetricTrackerImpl inputs that NetworkModule injects: a stream of query states, a
 * repository keyed as UserIdToMetricChance, and a dice-roll function.
 */
package com.welredor.android.di

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.queryengine.queries.QueryStates
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.Pair
import kotlin.random.Random

@Module
@Suppress("TooManyFunctions")
internal object MetricTrackerModule {

    @Provides
    internal fun provideQueryStates(subj: BehaviorSubject<Pair<String, QueryStates>>): Observable<QueryStates> {
        // Drops the String half of each emitted pair; being a BehaviorSubject, it replays the
        // latest pair to a new subscriber before live ones.
        return subj.map { it.second }
    }

    @Provides
    @Named("metricRepository")
    @Singleton
    internal fun provideRepository(@Named("repositoryAdapterFactory") repositoryAdapterFactory: RepositoryAdapterFactory):
        NamedRepositoryAdapter<Pair<String, Int>> {
        return RepositoryKey.UserIdToMetricChance.repository(repositoryAdapterFactory)
    }

    @Provides
    @Named("random1To100")
    @Singleton
    internal fun provideRandomNumberFrom1To100Generator(): () -> Int = {
        Random.nextInt(1, 101)
    }
}
