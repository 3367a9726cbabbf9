/*
 * Maps an integer case index to one of many two-argument operations behind a single Function2, so
 * one class can serve as Koin definition factories, coroutine context fold steps, an exception
 * handler hook and Compose preview bodies. For Koin cases, the first argument is a Scope and
 * sometimes the second is a ParametersHolder; each case pulls its dependencies from the scope and
 * builds one object. The search-location cases chain through the scope: the API feeds the remote
 * data source, then the repository, then the use cases, then the view model. Coroutine cases treat
 * the arguments as a fold accumulator and a context element. Preview cases treat them as a
 * Composer and a change mask.
 */
package net.sydalor.android.di2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torneren.android.api_utils.LogInterceptor
import com.torneren.android.app.application.OnboardingStore
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.data.network.GenericService
import com.torneren.android.app.ui.compose.AuthorAvatar
import com.torneren.android.app.ui.compose.CcpaDoNotSellButton
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.WeatherIconResourceStore
import com.torneren.android.app.utils.location.AddressResolver
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.IZipQueryRepository
import com.torneren.android.app.utils.location.ZipQueriesFactory
import com.torneren.android.app.utils.preferences.ApiModePreferences
import com.torneren.android.app.utils.preferences.BasePreferencesStorage
import com.torneren.android.app.utils.preferences.FirebaseUserPropertiesPreferences
import com.torneren.android.app.utils.preferences.MiscPreferences
import com.torneren.android.app.utils.preferences.OnboardingPreferences
import com.torneren.android.app.utils.preferences.PermissionsPreferences
import com.torneren.android.app.utils.preferences.WeatherIconPreferences
import com.torneren.android.feature_search_location.data.LocationMapper
import com.torneren.android.feature_search_location.data.SearchLocationApi
import com.torneren.android.feature_search_location.data.SearchLocationRemoteDataSource
import com.torneren.android.feature_search_location.data.SearchLocationRepository
import com.torneren.android.feature_search_location.domain.GetCurrentLocation
import com.torneren.android.feature_search_location.domain.GetRecentLocations
import com.torneren.android.feature_search_location.domain.GetSearchLocationList
import com.torneren.android.feature_search_location.domain.LocationService
import com.torneren.android.feature_search_location.domain.LocationServiceImpl
import com.torneren.android.feature_search_location.domain.RecentLocationsProvider
import com.torneren.android.feature_search_location.domain.RecentLocationsProviderImpl
import com.torneren.android.feature_search_location.domain.ZippyUrlProvider
import com.torneren.android.feature_search_location.domain.ZippyUrlProviderImpl
import com.torneren.android.feature_search_location.presentation.SearchLocationViewModel
import com.velsarix.android.appmessages.k

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.handleCoroutineException

import net.sydalor.android.callbacks.CallbackDispatcher
import net.sydalor.android.coroutines.ThreadContextState
import net.sydalor.android.helpers.ComposeNodeHelper

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.CancellationException

/**
 * The index is fixed at construction, so each instance always runs the same branch; callers must
 * pass arguments of the types that branch casts to, or a ClassCastException is thrown.
 */
class KoinFactoryDispatcher(
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on caseIndex; indexes 29 and above, and negative ones, fall to the else branch
     * and run the do-not-sell button preview.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? = when (caseIndex) {
        0 -> {
            // Koin factory cases ignore the second argument unless they cast it to
            // ParametersHolder.
            val scope = first as Scope
            // Each Scope.get here passes no qualifier and no parameters, so it resolves the
            // default binding for the requested class.
            ApiModePreferences(scope.get(BasePreferencesStorage::class, null, null))
        }
        1 -> {
            val scope = first as Scope
            PermissionsPreferences(scope.get(BasePreferencesStorage::class, null, null))
        }
        2 -> {
            val scope = first as Scope
            MiscPreferences(scope.get(BasePreferencesStorage::class, null, null))
        }
        3 -> {
            val scope = first as Scope
            FirebaseUserPropertiesPreferences(scope.get(BasePreferencesStorage::class, null, null))
        }
        4 -> {
            val scope = first as Scope
            val holder = second as ParametersHolder
            // The lookup requests OnboardingPreferences, but the result is cast to
            // OnboardingStore, so callers receive it through that type.
            ComposeNodeHelper.getFromScope(scope, holder, OnboardingPreferences::class.java, null, null) as OnboardingStore
        }
        5 -> {
            val scope = first as Scope
            val holder = second as ParametersHolder
            // Same pattern as the onboarding case: WeatherIconPreferences is resolved and returned
            // as WeatherIconResourceStore.
            ComposeNodeHelper.getFromScope(scope, holder, WeatherIconPreferences::class.java, null, null) as WeatherIconResourceStore
        }
        6 -> k.a(first as k, second as Throwable)
        7 -> {
            val scope = first as Scope
            // The provider is built from the zip query repository bound in the scope.
            RecentLocationsProviderImpl(scope.get<IZipQueryRepository>(IZipQueryRepository::class, null, null))
        }
        8 -> {
            val scope = first as Scope
            // The use case combines the recent locations provider with the shared LocationMapper.
            GetRecentLocations(
                scope.get<RecentLocationsProvider>(RecentLocationsProvider::class, null, null),
                scope.get<LocationMapper>(LocationMapper::class, null, null),
            )
        }
        9 -> {
            val scope = first as Scope
            GetCurrentLocation(
                scope.get<CoroutineDispatcherProvider>(CoroutineDispatcherProvider::class, null, null),
                scope.get<LocationService>(LocationService::class, null, null),
                scope.get<LocationMapper>(LocationMapper::class, null, null),
            )
        }
        10 -> {
            val scope = first as Scope
            val holder = second as ParametersHolder
            // Resolved from the scope; the instance itself is not used here.
            ComposeNodeHelper.getFromScope(scope, holder, GenericService::class.java, null, null) as GenericService
            // A new client and Retrofit instance are built on every call to this case, each with
            // LogInterceptor attached and a Gson converter for response bodies.
            val client = OkHttpClient.Builder().addInterceptor(LogInterceptor()).build()
            val retrofit = Retrofit.Builder().baseUrl("https://www.google.com")
                .addConverterFactory(GsonConverterFactory.create()).client(client).build()
            // Retrofit returns a generated implementation of the SearchLocationApi interface,
            // which the remote data source case then resolves from the scope.
            retrofit.create(SearchLocationApi::class.java)
        }
        11 -> {
            val scope = first as Scope
            GetSearchLocationList(
                scope.get<CoroutineDispatcherProvider>(CoroutineDispatcherProvider::class, null, null),
                scope.get<SearchLocationRepository>(SearchLocationRepository::class, null, null),
                scope.get<ZippyUrlProvider>(ZippyUrlProvider::class, null, null),
                scope.get<LocationMapper>(LocationMapper::class, null, null),
            )
        }
        12 -> {
            val scope = first as Scope
            // The view model receives the three use cases built in the cases above, together with
            // the dispatcher provider and the active zip tracker.
            SearchLocationViewModel(
                scope.get<CoroutineDispatcherProvider>(CoroutineDispatcherProvider::class, null, null),
                scope.get<GetSearchLocationList>(GetSearchLocationList::class, null, null),
                scope.get<GetCurrentLocation>(GetCurrentLocation::class, null, null),
                scope.get<GetRecentLocations>(GetRecentLocations::class, null, null),
                scope.get<IActiveZipTracker>(IActiveZipTracker::class, null, null),
            )
        }
        13 -> {
            val scope = first as Scope
            // Wraps the SearchLocationApi resolved from the scope, and is in turn resolved by the
            // repository case.
            SearchLocationRemoteDataSource(scope.get<SearchLocationApi>(SearchLocationApi::class, null, null))
        }
        14 -> {
            val scope = first as Scope
            SearchLocationRepository(scope.get<SearchLocationRemoteDataSource>(SearchLocationRemoteDataSource::class, null, null))
        }
        // Needs neither argument and constructs a new mapper each time this case runs.
        15 -> LocationMapper()
        16 -> {
            val scope = first as Scope
            // Combines the fused location helper with the address resolver.
            LocationServiceImpl(
                scope.get<FusedLocationApiHelper>(FusedLocationApiHelper::class, null, null),
                scope.get<AddressResolver>(AddressResolver::class, null, null),
            )
        }
        17 -> {
            val scope = first as Scope
            // The URL provider reads from the AppConfigManager in the scope.
            ZippyUrlProviderImpl(scope.get<AppConfigManager>(AppConfigManager::class, null, null))
        }
        // Ignores both arguments and returns whatever ZipQueriesFactory.getInstance yields.
        18 -> ZipQueriesFactory.getInstance()
        19 -> {
            @Suppress("UNCHECKED_CAST")
            val map = first as MutableMap<Any?, Any?>
            val pair = second as Pair<*, *>
            map[pair.first] = pair.second
            Unit
        }
        20 -> {
            // Counts the thread context elements; a count of 0 is replaced by the element itself.
            val element = second as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // If the accumulator is not an Int, such as an element kept from an earlier step,
                // it counts as 1. Starting from 0, the first element returns itself, the second
                // gives 1 + 1 = 2, and the third gives 3.
                val count = (first as? Int) ?: 1
                if (count == 0) element else count + 1
            } else {
                // Elements that are not thread context elements leave the accumulator unchanged.
                first
            }
        }
        21 -> {
            // Acts as a fold step that finds the first ThreadContextElement; once one is found, it
            // is kept for all later elements.
            val found = first as ThreadContextElement<*>?
            val element = second as CoroutineContext.Element
            found ?: (element as? ThreadContextElement<*>)
        }
        22 -> {
            // Acts as a fold step that installs every thread context element and records what it
            // replaced.
            val state = first as ThreadContextState
            val element = second as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // updateThreadContext returns the value the element replaced on the current
                // thread.
                val oldValue = element.updateThreadContext(state.context)
                val index = state.index
                // The old value and the element are stored at the same index, so the two arrays
                // stay aligned. The arrays must be large enough for every thread context element,
                // or the write throws.
                state.values[index] = oldValue
                state.index = index + 1
                state.elements[index] = element
            }
            state
        }
        // The first argument is ignored; this returns the current scroll offset in pixels.
        23 -> (second as ScrollState).value
        24 -> {
            val e = first as Throwable
            val context = second as CoroutineContext
            // Cancellation is the normal way coroutines stop, so only other throwables are passed
            // to the context's exception handling.
            if (e !is CancellationException) {
                handleCoroutineException(context, e)
            }
            Unit
        }
        // Cases 25 to 28 run preview bodies with the composer and change mask given as the two
        // arguments.
        25 -> invokeComposable(authorAvatarWithImagePreview, first, second)
        26 -> invokeComposable(authorAvatarWithoutImagePreview, first, second)
        27 -> invokeComposable(authorAvatarSizesPreview, first, second)
        28 -> invokeComposable(authorAvatarDescriptionPreview, first, second)
        else -> invokeComposable(ccpaDoNotSellButtonPreview, first, second)
    }
}

// A composable lambda compiles to a Function2<Composer, Int, Unit>; this calls it with the given composer.
@Suppress("UNCHECKED_CAST")
private fun invokeComposable(content: @Composable () -> Unit, composer: Any?, changed: Any?) {
    (content as Any as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}

/**
 * A 60dp avatar with an image URL, centered in an 80dp light gray box, which leaves a 10dp margin
 * on each side.
 */
private val authorAvatarWithImagePreview: @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(80.dp).background(Color.LightGray),
        contentAlignment = Alignment.Center,
    ) {
        // The example image URL is a placeholder, so the preview shows how the avatar renders with
        // a URL given.
        AuthorAvatar(
            imageUrl = "https://example.com/author.jpg",
            contentDescription = "Author photo",
            size = 60.dp,
        )
    }
}

/**
 * Same framing as the preview above, but with a null imageUrl, to show the avatar without a URL.
 */
private val authorAvatarWithoutImagePreview: @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(80.dp).background(Color.LightGray),
        contentAlignment = Alignment.Center,
    ) {
        // Only imageUrl differs from the preview above, so the two render side by side for
        // comparison.
        AuthorAvatar(
            imageUrl = null,
            contentDescription = "Author photo",
            size = 60.dp,
        )
    }
}

/**
 * Shows the avatar at four increasing sizes in one row, with no image and no content description.
 */
private val authorAvatarSizesPreview: @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(200.dp).background(Color.LightGray),
        contentAlignment = Alignment.Center,
    ) {
        // Spaces the avatars 8dp apart and centers them vertically, so the smaller ones line up
        // with the middle of the largest.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AuthorAvatar(imageUrl = null, contentDescription = null, size = 24.dp)
            AuthorAvatar(imageUrl = null, contentDescription = null, size = 40.dp)
            AuthorAvatar(imageUrl = null, contentDescription = null, size = 60.dp)
            AuthorAvatar(imageUrl = null, contentDescription = null, size = 80.dp)
        }
    }
}

/**
 * Shows the avatar unframed, with a descriptive content description and no image.
 */
private val authorAvatarDescriptionPreview: @Composable () -> Unit = {
    AuthorAvatar(
        imageUrl = null,
        contentDescription = "Alex Sample's profile photo",
        size = 60.dp,
    )
}

/**
 * remember keeps the same CallbackDispatcher across recompositions of the preview instead of
 * building a new one each time.
 */
private val ccpaDoNotSellButtonPreview: @Composable () -> Unit = {
    CcpaDoNotSellButton("Do Not Sell My Info >", remember { CallbackDispatcher(4) })
}
