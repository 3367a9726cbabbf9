/*
 * Builds the objects behind a set of Koin definitions for the utility map and article detail
 * features, plus several small helper lambdas, all chosen by one integer inside a single invoke.
 * Most branches treat the first argument as a Koin Scope and resolve their dependencies with get,
 * so each definition works only if those types are registered in the same graph. A few branches
 * instead resolve one dependency through ComposeNodeHelper.getFromScope using the ParametersHolder
 * passed as the second argument. The remaining kinds are generic helpers: pairing, identity,
 * equality, incrementing an Int, rendering the loading view and collecting saved registry state.
 */
package net.sydalor.android.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.res.stringResource
import com.elnefen.utilitymap.data.UserAgentInterceptor
import com.elnefen.utilitymap.data.UtilityMapApi
import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource
import com.elnefen.utilitymap.data.UtilityMapService
import com.torneren.android.api_utils.LogInterceptor
import com.torneren.android.app.R
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.application.appconfig.AppConfigManagerImpl
import com.torneren.android.app.application.appconfig.AppConfigRepo
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.app.domain.GetViciniElegibility
import com.torneren.android.app.feed.views.utilitymap.GetUtilityMapItems
import com.torneren.android.app.feed.views.utilitymap.GetViciniConfig
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.utilitymap.mapper.MapCategoryMapper
import com.torneren.android.app.feed.views.utilitymap.mapper.MapItemsMapper
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapInMemoryUserPreferences
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapUserPreferences
import com.torneren.android.app.ui.compose.LoadingView
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.videoplayer.PipStateManager
import com.torneren.android.feature_article_details.data.ArticleDetailMapper
import com.torneren.android.feature_article_details.data.ChildContentExtractor
import com.torneren.android.feature_article_details.data.history.ArticleDatabase
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDAO
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDBDataSource
import com.torneren.android.feature_article_details.data.history.ArticleHistoryMapper
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.feature_article_details.domain.ArticleHistoryDataSource
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import com.torneren.android.feature_article_details.domain.GetDetailContent
import com.torneren.android.feature_article_details.presentation.ArticleDetailViewModel
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel
import net.sydalor.android.compose.ComposeNodeHelper
import net.sydalor.android.function.BoundFunction
import net.sydalor.android.saveable.MapBackedParameters
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Compose lowers this lambda to (Composer, Int) -> Unit, which is how invoke runs it.
private val loadingContent: @Composable () -> Unit = {
    LoadingView(
        text = stringResource(
            torneren.android.feature_common.R.string.loading_text
        )
    )
}

/** Two-argument lambdas (Koin definitions and others); [kind] selects the one [invoke] runs. */
class KoinDefinitions(
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Any branch that casts o to Scope or o1 to ParametersHolder throws ClassCastException when
     * called with other argument types. Any kind outside 0 to 28 falls to else and returns o1
     * unchanged.
     */
    override operator fun invoke(o: Any?, o1: Any?): Any? = when (this@KoinDefinitions.kind) {
        0 -> UtilityMapService()

        1 -> {
            val scope = o as Scope
            GetViciniConfig(scope.get<AppConfigManager>())
        }

        2 -> MapCategoryMapper()

        3 -> UtilityMapInMemoryUserPreferences()

        4 -> {
            val scope = o as Scope
            // The five dependencies are resolved in parameter order, and a missing binding for any
            // one of them makes scope.get throw before the view model is built.
            UtilityMapViewModel(
                scope.get<CoroutineDispatcherProvider>(),
                scope.get<GetUtilityMapItems>(),
                scope.get<GetViciniConfig>(),
                scope.get<UtilityMapUserPreferences>(),
                scope.get<MapCategoryMapper>(),
            )
        }

        5 -> {
            val scope = o as Scope
            val holder = o1 as ParametersHolder
            ComposeNodeHelper.getFromScope(scope, holder, UtilityMapService::class.java, null, null) as UtilityMapService
            // OkHttp runs application interceptors in the order they are added, so the user agent
            // interceptor sees each request before the logging interceptor does.
            val client = OkHttpClient()
                .newBuilder()
                .addInterceptor(UserAgentInterceptor()).addInterceptor(LogInterceptor())
                .build()
            // Gson converts request and response bodies, and Retrofit.Builder.build throws
            // IllegalStateException if no base URL has been set.
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.google.com")
                .client(client)
                .build()
            // create returns a dynamic proxy implementing UtilityMapApi, and no request is sent
            // until one of its methods is called.
            retrofit.create(UtilityMapApi::class.java)
        }

        6 -> {
            val scope = o as Scope
            UtilityMapRemoteDataSource(scope.get<UtilityMapApi>())
        }

        7 -> MapItemsMapper()

        8 -> {
            val scope = o as Scope
            // The string resource is read through androidContext, which throws if the Koin
            // application was started without an Android context.
            GetUtilityMapItems(
                scope.androidContext().resources.getString(R.string.api_station),
                scope.get<UtilityMapRemoteDataSource>(),
                scope.get<MapItemsMapper>(),
            )
        }

        9 -> {
            val scope = o as Scope
            ArticleHistoryDBDataSource(
                scope.get<ArticleHistoryDAO>(),
                scope.get<ArticleHistoryMapper>(),
            )
        }

        10 -> {
            val scope = o as Scope
            ArticlesViewedRepository(scope.get<ArticleHistoryDataSource>())
        }

        11 -> {
            val scope = o as Scope
            ArticlesViewedTracker(
                scope.get<CoroutineDispatcherProvider>(),
                scope.get<ArticlesViewedRepository>(),
            )
        }

        12 -> ChildContentExtractor()

        13 -> {
            val scope = o as Scope
            ArticleDetailViewModel(
                scope.get<CoroutineDispatcherProvider>(),
                scope.get<GetDetailContent>(),
                scope.get<ArticleDetailSettings>(),
                scope.get<ArticlesViewedTracker>(),
                scope.get<PipStateManager>()
            )
        }

        14 -> {
            val scope = o as Scope
            ArticleHistoryDebugViewModel(
                scope.get<CoroutineDispatcherProvider>(),
                scope.get<ArticlesViewedRepository>(),
            )
        }

        15 -> {
            val scope = o as Scope
            AppConfigManagerImpl(
                scope.get<AppConfigRepo>(),
                scope.get<CoroutineDispatcherProvider>(),
            )
        }

        16 -> {
            val scope = o as Scope
            ArticleDetailMapper(
                scope.get<ChildContentExtractor>(),
                scope.get<AppConfigManager>(),
            )
        }

        17 -> {
            val scope = o as Scope
            val holder = o1 as ParametersHolder
            // Only this dependency goes through ComposeNodeHelper with the ParametersHolder; the
            // repository, mapper and eligibility use case come straight from scope.get.
            val provider = ComposeNodeHelper.getFromScope(
                scope, holder, CoroutineDispatcherProvider::class.java, null, null
            ) as CoroutineDispatcherProvider
            val repository = scope.get<ContentRepository>()
            val mapper = scope.get<ArticleDetailMapper>()
            val elegibility = scope.get<GetViciniElegibility>()
            // Eligibility is passed third and the mapper fourth, the reverse of the order in which
            // they were resolved.
            GetDetailContent(provider, repository, elegibility, mapper)
        }

        18 -> {
            val scope = o as Scope
            // Builds the database from the Android context held by the Koin application.
            ArticleDatabase.createNewInstance(scope.androidContext())
        }

        // The database is resolved first, and then it is asked for its history DAO.
        19 -> {
            val scope = o as Scope
            val holder = o1 as ParametersHolder
            (ComposeNodeHelper.getFromScope(scope, holder, ArticleDatabase::class.java, null, null) as ArticleDatabase)
                .articleHistoryDAO()
        }

        20 -> ArticleHistoryMapper()

        // Builds a Pair from both arguments; for example, "a" and 1 give Pair("a", 1).
        21 -> o to o1

        22 -> KoinFragmentFactory()

        // Identity: returns the first argument and ignores the second.
        23 -> o

        // Passes arity 1 together with both arguments to BoundFunction.
        24 -> BoundFunction(1, o, o1)

        // Uses structural equality through equals, so two null arguments give true.
        25 -> o == o1

        // o must be the current Composer and o1 the Int passed with it; any other types throw
        // ClassCastException.
        26 -> (loadingContent as (Composer, Int) -> Unit)(o as Composer, o1 as Int)

        // Adds one to an Int; for example, 4 gives 5, and Int.MAX_VALUE wraps around to
        // Int.MIN_VALUE.
        27 -> (o as Int) + 1

        28 -> {
            // The first argument is ignored here, and all state comes from the holder passed as
            // o1.
            val stateHolder = o1 as MapBackedParameters
            val savedStates = stateHolder.savedStates
            // Store each registry's state under its key; drop keys whose registry saved nothing.
            stateHolder.registries.forEach { key, registry ->
                val registryState = (registry as SaveableStateRegistry).performSave()
                // Removing the key on an empty save also discards any value stored under it
                // earlier. For example, with registries a and b where only a now has state,
                // savedStates ends up holding just a's entry even if b had one before.
                if (registryState.isEmpty()) {
                    savedStates.remove(key)
                } else {
                    savedStates[key] = registryState
                }
            }
            // Returns null rather than an empty map when no registry saved anything.
            if (savedStates.isNotEmpty()) savedStates else null
        }

        else -> o1
    }
}
