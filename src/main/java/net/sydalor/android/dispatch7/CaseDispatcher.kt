/*
 * Implements one function of a single nullable argument whose behaviour is picked by the integer
 * passed at construction. Each case casts the argument to the type it expects, then does its own
 * small job: stepping SQLite statements, reading article history rows, filtering coroutine context
 * elements, finding text-processing activities, registering Koin definitions, logging and mapping
 * user state, or rendering a type projection as a string. No state is shared between calls, since
 * the only field is the fixed selector. If the argument has the wrong type for the chosen case,
 * the cast throws a ClassCastException before any work is done.
 */
package net.sydalor.android.dispatch7

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.fragment.app.FragmentFactory
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.window.embedding.EmbeddingBackend
import androidx.window.layout.WindowMetricsCalculator

import arrow.core.Option

import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.utilitymap.data.UtilityMapApi
import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource
import com.elnefen.utilitymap.data.UtilityMapService
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.domain.GetViciniElegibility
import com.torneren.android.app.feed.views.utilitymap.GetUtilityMapItems
import com.torneren.android.app.feed.views.utilitymap.GetViciniConfig
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.utilitymap.carousel.ShareCarouselItem
import com.torneren.android.app.feed.views.utilitymap.eligibility.EligibilityParamsMapper
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetEligibilityParams
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetLastKnownUserLocation
import com.torneren.android.app.feed.views.utilitymap.mapper.MapCategoryMapper
import com.torneren.android.app.feed.views.utilitymap.mapper.MapItemsMapper
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapUserPreferences
import com.torneren.android.feature_article_details.data.ArticleDetailMapper
import com.torneren.android.feature_article_details.data.ChildContentExtractor
import com.torneren.android.feature_article_details.data.history.ArticleDatabase
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDAO
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDAO_Impl
import com.torneren.android.feature_article_details.data.history.ArticleHistoryMapper
import com.torneren.android.feature_article_details.data.history.ArticleViewedEntity
import com.torneren.android.feature_article_details.domain.ArticleHistoryDataSource
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import com.torneren.android.feature_article_details.domain.GetDetailContent
import com.torneren.android.feature_article_details.presentation.ArticleDetailViewModel
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.core.ExportedUserState
import com.welredor.android.core.toQueryStates
import com.welredor.android.debug.DebugAction
import com.welredor.android.debug.Filter
import com.welredor.android.engine.model.cohorts

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Single-argument function whose body is chosen by [type].
 */
class CaseDispatcher(val type: Int) : (Any?) -> Any? {
    /**
     * Ignores the reference it is given and always selects case 27, which renders a
     * KTypeProjection as text.
     */
    constructor(reference: TypeReference) : this(27)

/**
 * The selector is read on every call, so one instance always runs the same branch. Any value
 * outside 0 to 28 falls through to the final branch.
 */
override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            with(p1 as SQLiteStatement) {
                // Advances the statement by a single row and returns whether a row was available,
                // without reading any column.
                step()
            }
        }
        1 -> {
            with(p1 as SQLiteStatement) {
                // Steps through every row and collects column 0 narrowed to Int, so repeated
                // values collapse into one entry. Longs outside the Int range wrap when narrowed.
                // A query that returns no rows yields an empty set.
                buildSet<Int> {
                    while (step()) {
                        add(getLong(0).toInt())
                    }
                }
            }
        }
        2 -> {
            with(p1 as String) {
                // Parses the string as a decimal Int; blank or non-numeric text throws
                // NumberFormatException instead of returning null.
                this.toInt()
            }
        }
        3 -> {
            with(p1 as CoroutineContext.Element) {
                // Safe cast: any context element that is not a dispatcher, such as a Job, yields
                // null rather than throwing. Case 4 does the same check for executor-backed
                // dispatchers.
                this as? CoroutineDispatcher
            }
        }
        4 -> {
            with(p1 as CoroutineContext.Element) {
                this as? ExecutorCoroutineDispatcher
            }
        }
        5 -> {
            with(p1 as Context) {
                val packageManager = packageManager
                // Lists activities that accept ACTION_PROCESS_TEXT for plain text. It keeps those
                // in the caller's own package, plus exported ones that either declare no
                // permission or whose permission this context already holds. For example, an
                // exported activity that requires a permission the app lacks is dropped.
                packageManager.queryIntentActivities(Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
                    .filter { resolveInfo ->
                        packageName == resolveInfo.activityInfo.packageName ||
                            (
                                resolveInfo.activityInfo.exported &&
                                    (
                                        resolveInfo.activityInfo.permission == null ||
                                            checkSelfPermission(resolveInfo.activityInfo.permission) ==
                                            PackageManager.PERMISSION_GRANTED
                                        )
                                )
                    }
            }
        }
        6 -> {
            with(p1 as EmbeddingBackend) {
                this
            }
        }
        7 -> {
            with(p1 as EmbeddingBackend) {
                this
            }
        }
        8 -> {
            with(p1 as Module) {
                // Each factory builds a new instance on every resolution, while single shares one
                // instance for the whole container. Every get() resolves its argument by type, so
                // each constructor parameter must have a definition somewhere in the loaded
                // modules or resolution fails at runtime.
                this.factory {
                    UtilityMapService(get(), get())
                }

                this.factory {
                    UtilityMapApi(get())
                }

                this.factory {
                    UtilityMapRemoteDataSource(get())
                }

                this.factory {
                    MapItemsMapper()
                }

                this.factory {
                    GetUtilityMapItems(get())
                }

                this.factory {
                    EligibilityParamsMapper()
                }

                this.factory {
                    GetEligibilityParams(get(), get(), get())
                }

                this.factory {
                    GetLastKnownUserLocation(get())
                }

                this.factory {
                    GetViciniElegibility(get(), get(), get())
                }

                this.factory {
                    ShareCarouselItem()
                }

                this.factory {
                    GetViciniConfig(get())
                }

                this.factory {
                    MapCategoryMapper(get())
                }

                // Registered as single so every consumer in the container sees the same
                // preferences object.
                this.single {
                    UtilityMapUserPreferences(get())
                }

                this.factory {
                    UtilityMapViewModel(get(), get(), get())
                }
                // Returns Unit explicitly because the with block would otherwise yield the last
                // definition object.
                Unit
            }
        }
        9 -> {
            with(p1 as UtilityMapState) {
                this
            }
        }
        10 -> {
            with(p1 as SQLiteConnection) {
                // Rows come back newest first because they are ordered by end_ts descending. The
                // use block closes the statement even if reading throws.
                prepare("SELECT * FROM article_history_table ORDER BY end_ts DESC").use { statement ->
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfCoid = getColumnIndexOrThrow(statement, "coid")
                    val _columnIndexOfStartTs = getColumnIndexOrThrow(statement, "start_ts")
                    val _columnIndexOfEndTs = getColumnIndexOrThrow(statement, "end_ts")
                    // id and coid are narrowed from Long to Int, while both timestamps stay Long.
                    // An empty table yields an empty list.
                    buildList {
                        while (statement.step()) {
                            add(
                                ArticleViewedEntity(
                                    statement.getLong(_columnIndexOfId).toInt(),
                                    statement.getLong(_columnIndexOfCoid).toInt(),
                                    statement.getLong(_columnIndexOfStartTs),
                                    statement.getLong(_columnIndexOfEndTs)
                                )
                            )
                        }
                    }
                }
            }
        }
        11 -> {
            with(p1 as SQLiteConnection) {
                prepare("SELECT COUNT(*) FROM article_history_table").use { statement ->
                    if (statement.step()) statement.getLong(0).toInt() else 0
                }
            }
        }
        12 -> {
            with(p1 as SdkConfiguration) {
                "Fetched configuration information"
            }
        }
        13 -> {
            with(p1 as WindowMetricsCalculator) {
                this
            }
        }
        14 -> {
            with(p1 as WindowMetricsCalculator) {
                this
            }
        }
        15 -> {
            with(p1 as Module) {
                this.factory {
                    ChildContentExtractor()
                }

                this.single {
                    AppConfigManager(get(), get(), get(), get(), get())
                }

                this.factory {
                    ArticleDetailMapper(get(), get())
                }

                this.factory {
                    GetDetailContent(get(), get(), get())
                }

                // createdAtStart makes Koin build the database eagerly when the container starts,
                // rather than on first request. androidContext() requires the Android context to
                // have been supplied to Koin.
                this.single<ArticleDatabase>(createdAtStart = true) {
                    ArticleDatabase.getInstance(androidContext())
                }

                // Bound to the interface type so consumers that ask for the DAO interface receive
                // this implementation, backed by the database resolved through get().
                this.single<ArticleHistoryDAO> {
                    ArticleHistoryDAO_Impl(get())
                }

                this.factory {
                    ArticleHistoryMapper(get())
                }

                this.single {
                    ArticleHistoryDataSource(get(), get())
                }

                this.single {
                    ArticlesViewedRepository(get(), get())
                }

                this.factory {
                    ArticlesViewedTracker(get())
                }

                this.factory {
                    // Nine constructor arguments are all resolved by type, so each needs a
                    // matching definition in the loaded modules.
                    ArticleDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get())
                }

                this.factory {
                    ArticleHistoryDebugViewModel(get(), get())
                }
                Unit
            }
        }
        16 -> {
            with(p1 as Content) {
                when {
                    url.isNullOrBlank() -> null
                    else -> url?.replace("/article/", "/app/")
                } ?: throw IllegalStateException("Content url should not be blank or null.")
            }
        }
        17 -> {
            with(p1 as Pair<*, *>) {
                // Expects a pair of nullable user id and exported state; a null or differently
                // typed second element throws on the cast.
                val userId = component1() as String?
                val state = component2() as ExportedUserState
                Log.d(
                    "CoreEngine",
                    "queryStatesObservable emitting: userId=$userId, queries=${state.queries.keys}"
                )
                Unit
            }
        }
        18 -> {
            with(p1 as Option<*>?) {
                // Logs the Option itself, including when it is empty or the argument is null, and
                // returns Unit.
                Log.d("CoreEngine", "userIdSubject emitted: $this")
                Unit
            }
        }
        19 -> {
            with(p1 as Pair<*, *>) {
                val userId = component1() as String?
                val state = component2() as ExportedUserState
                // Keeps the user id unchanged and replaces the state with the cohorts derived from
                // its query states.
                userId to state.toQueryStates().cohorts()
            }
        }
        20 -> {
            with(p1 as ExportedUserState) {
                // Only the query keys are logged, not their values.
                Log.d("CoreEngine", "queryStateSubject emitted: ${queries.keys}")
                Unit
            }
        }
        21 -> {
            with(p1 as Module) {
                this.single {
                    FragmentFactory()
                }
                Unit
            }
        }
        22 -> {
            with(p1 as DebugAction) {
                Filter.d(this)
            }
        }
        23 -> {
            with(p1 as DebugAction) {
                Filter.f(this)
            }
        }
        24 -> {
            with(p1 as DebugAction) {
                Filter.a(this)
            }
        }
        25 -> {
            with(p1 as DebugAction) {
                Filter.b(this)
            }
        }
        26 -> {
            with(p1 as DebugAction) {
                Filter.c(this)
            }
        }
        27 -> {
            with(p1 as KTypeProjection) {
                // A null variance marks a star projection and renders as "*" regardless of the
                // type.
                when (variance) {
                    null -> "*"
                    else -> {
                        // TypeReference types use their own string form; other types use toString.
                        // A null type becomes the text "null" because toString is called on the
                        // nullable result.
                        type?.let { type ->
                            if (type is TypeReference) type.asString(true) else type.toString()
                        }.toString().let { typeString ->
                            when (variance) {
                                // For example, variance OUT over a type rendered as "T" gives "out
                                // T", IN gives "in T" and INVARIANT gives just "T".
                                KVariance.INVARIANT -> typeString
                                KVariance.IN -> "in $typeString"
                                KVariance.OUT -> "out $typeString"
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
        }
        28 -> {
            with(p1 as DebugProbesImpl.CoroutineOwner<*>) {
                // Returns the boolean negation of what DebugProbesImpl.d reports for this
                // coroutine owner.
                !DebugProbesImpl.d(this)
            }
        }
        else -> {
            // Fallback for every unmatched selector. It still casts the argument, so a
            // non-database argument throws, but otherwise it always returns null.
            with(p1 as SupportSQLiteDatabase) {
                null
            }
        }
    }
}
