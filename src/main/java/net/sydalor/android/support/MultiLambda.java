/*
 * Implements a single Function1 whose behavior is picked by the integer tag given at construction:
 * invoke switches on that tag and runs one small, independent branch. The branches cover text
 * conversion, Compose semantics setup, Koin registration of app-update types, shaping of
 * third-party-data values, single-character predicates and null checks on author stubs. No state
 * is shared between branches beyond the immutable tag, so repeated calls on one instance always
 * take the same branch. Each branch casts the argument to the type it expects, so a mismatched
 * argument fails with ClassCastException.
 */
package net.sydalor.android.support;

import android.database.sqlite.SQLiteBlobTooBigException;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import bo.app.yf;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.elnefen.magnumapi.network.model.content.support.AuthorStub;
import com.torneren.android.app.feed.views.newsteam.compose.ComposableSingletons$NewsTeamComposeKt;
import com.torneren.android.app.feed.views.newsteam.compose.NewsTeamComposeKt;
import com.torneren.android.feature_app_update.data.AppUpdatePreferencesStore;
import com.torneren.android.feature_app_update.di.AppUpdateModuleKt;
import com.torneren.android.feature_app_update.domain.CheckAppUpdate;
import com.torneren.android.feature_app_update.domain.SaveUpdateRequested;
import com.torneren.android.feature_app_update.platform.AppUpdateHelper;
import com.torneren.android.utils.support.LinkWebViewClient;
import com.welredor.android.config.api.model.SdkConfiguration;
import com.welredor.android.identify.db.model.AliasEntity;
import com.welredor.android.network.NetworkConnectivityProvider;
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl;
import com.welredor.android.thirdparty.ThirdPartyDataProvider;
import com.welredor.android.thirdparty.ThirdPartyDataProviderImpl;
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher;
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder;
import com.welredor.android.thirdparty.api.model.AudienceMatchingResponse;
import com.welredor.queryengine.queries.QueryStates;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import net.sydalor.android.collections.CollectionUtils;
import net.sydalor.android.collections.MapUtils;
import net.sydalor.android.di.DefinitionLambda;
import net.sydalor.android.helpers.ComposeNodeHelper;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/** Several one-argument lambdas merged into one class; {@link #tag} selects which one runs. */
public final class MultiLambda implements Function1 {

    /**
     * The tag is stored as given with no range check; any value outside 0 to 28, including
     * negatives, later reaches the default branch.
     */
    public MultiLambda(final int tag) {
        this.tag = tag;
    }

    /**
     * Dispatches on tag and returns the branch result; branches that run only for side effects or
     * checks return Unit.INSTANCE, matching Kotlin's convention for a function with no meaningful
     * value.
     */
    @Override
    public final Object invoke(final Object argument) {
        switch (this.tag) {
            case 0: {
                final CharSequence sequence = (CharSequence) argument;
                // getClass() serves purely as a null check: a null argument throws
                // NullPointerException before toString runs, and the same idiom recurs in most
                // branches below.
                sequence.getClass();
                return sequence.toString();
            }
            case 1:
                // Marks the receiver's node as a selectable group in Compose semantics; the
                // receiver is mutated and the lambda itself yields Unit.
                SemanticsPropertiesKt.selectableGroup((SemanticsPropertyReceiver) argument);
                return Unit.INSTANCE;
            case 2: {
                final Module it = (Module) argument;
                // Reading this static field forces AppUpdateModuleKt to be initialized before any
                // definitions are added; the value itself is not used.
                final Module appUpdateModule = AppUpdateModuleKt.appUpdateModule;
                it.getClass();
                // Registers AppUpdateManager as a root-scope singleton with no qualifier and no
                // secondary types; its construction logic lives in DefinitionLambda with tag 13.
                final DefinitionLambda managerDefinition = new DefinitionLambda(13);
                final ScopeRegistry.Companion registry = ScopeRegistry.Companion;
                final StringQualifier managerScope = registry.getRootScopeQualifier();
                final Kind singleton = Kind.Singleton;
                final List managerTypes = CollectionsKt__CollectionsKt.emptyList();
                final SingleInstanceFactory managerFactory = ComposeNodeHelper.singleInstance(
                        new BeanDefinition<>(managerScope, Reflection.getOrCreateKotlinClass(AppUpdateManager.class), null, managerDefinition, singleton, managerTypes), it);
                // When the module was declared to create its singletons at start, the factory is
                // queued for eager creation; otherwise the singleton is built on first resolution.
                if (it.get_createdAtStart()) {
                    it.prepareForCreationAtStart(managerFactory);
                }
                new KoinDefinition<>(it, managerFactory);
                // AppUpdateHelper follows the same singleton pattern, with DefinitionLambda tag 14
                // as its constructor logic.
                final DefinitionLambda helperDefinition = new DefinitionLambda(14);
                final StringQualifier helperScope = registry.getRootScopeQualifier();
                final List helperTypes = CollectionsKt__CollectionsKt.emptyList();
                final SingleInstanceFactory helperFactory = ComposeNodeHelper.singleInstance(
                        new BeanDefinition<>(helperScope, Reflection.getOrCreateKotlinClass(AppUpdateHelper.class), null, helperDefinition, singleton, helperTypes), it);
                if (it.get_createdAtStart()) {
                    it.prepareForCreationAtStart(helperFactory);
                }
                new KoinDefinition<>(it, helperFactory);
                // From here on the kind is Factory, so Koin builds a fresh
                // AppUpdatePreferencesStore, CheckAppUpdate or SaveUpdateRequested on every
                // resolution; factories are not eagerly created, which is why no createdAtStart
                // check follows.
                final DefinitionLambda storeDefinition = new DefinitionLambda(15);
                final StringQualifier storeScope = registry.getRootScopeQualifier();
                final Kind factory = Kind.Factory;
                final List storeTypes = CollectionsKt__CollectionsKt.emptyList();
                final FactoryInstanceFactory storeFactory = ComposeNodeHelper.factoryInstance(
                        new BeanDefinition<>(storeScope, Reflection.getOrCreateKotlinClass(AppUpdatePreferencesStore.class), null, storeDefinition, factory, storeTypes), it);
                new KoinDefinition<>(it, storeFactory);
                final DefinitionLambda checkDefinition = new DefinitionLambda(16);
                final StringQualifier checkScope = registry.getRootScopeQualifier();
                final List checkTypes = CollectionsKt__CollectionsKt.emptyList();
                final FactoryInstanceFactory checkFactory = ComposeNodeHelper.factoryInstance(
                        new BeanDefinition<>(checkScope, Reflection.getOrCreateKotlinClass(CheckAppUpdate.class), null, checkDefinition, factory, checkTypes), it);
                new KoinDefinition<>(it, checkFactory);
                final DefinitionLambda saveDefinition = new DefinitionLambda(17);
                final StringQualifier saveScope = registry.getRootScopeQualifier();
                final List saveTypes = CollectionsKt__CollectionsKt.emptyList();
                final FactoryInstanceFactory saveFactory = ComposeNodeHelper.factoryInstance(
                        new BeanDefinition<>(saveScope, Reflection.getOrCreateKotlinClass(SaveUpdateRequested.class), null, saveDefinition, factory, saveTypes), it);
                new KoinDefinition<>(it, saveFactory);

                return Unit.INSTANCE;
            }
            case 3: {
                final String value = (String) argument;
                // Only the null check matters here; the string's content is ignored and the result
                // is Unit.
                final int defaultValue = LinkWebViewClient.defaultValue;
                value.getClass();
                return Unit.INSTANCE;
            }
            case 4: {
                final Pair pair = (Pair) argument;
                final ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                pair.getClass();
                // Returns the pair's second element cast to List; a second element of another type
                // throws ClassCastException, while a null one passes through.
                return (List) pair.getSecond();
            }
            case 5: {
                final SdkConfiguration configuration = (SdkConfiguration) argument;
                final ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                configuration.getClass();
                // Extracts the events cache size limit, so a pipeline can map a configuration
                // straight to that number.
                return configuration.getEventsCacheSizeLimit();
            }
            case 6: {
                final List events = (List) argument;
                final ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                // Ignores the events entirely and yields Unit; unlike most branches it performs no
                // null check, so null is accepted.
                return Unit.INSTANCE;
            }
            case 7: {
                final Pair pair = (Pair) argument;
                pair.getClass();
                // The pair carries the stored aliases first and the SDK configuration second.
                final List<AliasEntity> aliases = (List<AliasEntity>) pair.component1();
                final SdkConfiguration sdkConfiguration = (SdkConfiguration) pair.component2();
                aliases.getClass();
                final Iterable<AliasEntity> aliasIterable = (Iterable<AliasEntity>) aliases;
                final ArrayList arrayList = new ArrayList<AliasEntity>();
                // Keeps only aliases whose tag appears in the configuration's tpd aliases,
                // preserving input order and duplicates; for example aliases tagged a, b, a with
                // allowed tags {a} yield both a entries, and an empty list yields an empty
                // ArrayList.
                for (final Object element : aliasIterable) {
                    final AliasEntity aliasEntity = (AliasEntity) element;
                    if (sdkConfiguration.getTpdAliases().contains(aliasEntity.getTag())) {
                        arrayList.add(element);
                    }
                }
                return arrayList;
            }
            case 8: {
                final List<AliasEntity> aliases = (List<AliasEntity>) argument;
                aliases.getClass();
                final Iterable<AliasEntity> aliasIterable = (Iterable<AliasEntity>) aliases;
                final ArrayList<Pair> pairs = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(aliasIterable, 10));
                // Builds one tag-to-name pair per alias in input order, then turns the pairs into
                // a map keyed by tag.
                for (final AliasEntity alias : aliasIterable) {
                    final Pair tagToName = TuplesKt.to(alias.getTag(), alias.getName());
                    pairs.add(tagToName);
                }
                return MapUtils.toMap(pairs);
            }
            case 9: {
                final AudienceMatchingResponse audienceMatchingResponse = (AudienceMatchingResponse) argument;
                final ThirdPartyDataProviderImpl.Companion companion = ThirdPartyDataProviderImpl.Companion;
                audienceMatchingResponse.getClass();
                // Unwraps the audience matching response to its item list.
                return audienceMatchingResponse.getItems();
            }
            case 10: {
                final Map<String, String> map = (Map<String, String>) argument;
                final ThirdPartyDataProviderImpl.Companion companion = ThirdPartyDataProviderImpl.Companion;
                map.getClass();
                // Tags freshly fetched data with Source.API so later stages can tell it apart from
                // the cached copy tagged Source.CACHE in case 11.
                return TuplesKt.to(map, ThirdPartyDataProvider.Source.API);
            }
            case 11: {
                final Map<String, String> map = (Map<String, String>) argument;
                final ThirdPartyDataProviderImpl.Companion companion = ThirdPartyDataProviderImpl.Companion;
                map.getClass();
                return TuplesKt.to(map, ThirdPartyDataProvider.Source.CACHE);
            }
            case 12: {
                final NetworkConnectivityProvider.Status status = (NetworkConnectivityProvider.Status) argument;
                final ThirdPartyDataUsagePublisher.Companion companion = ThirdPartyDataUsagePublisher.Companion;
                status.getClass();
                // Any status other than NOT_CONNECTED counts as connected, so every other enum
                // value, present or added later, returns true.
                return status != NetworkConnectivityProvider.Status.NOT_CONNECTED;
            }
            case 13: {
                final Throwable error = (Throwable) argument;
                final ThirdPartyDataUsagePublisher.Companion companion = ThirdPartyDataUsagePublisher.Companion;
                error.getClass();
                // An oversized SQLite blob is treated as nothing to publish and ends the stream
                // normally; every other error is re-emitted through Flowable.error so the
                // subscriber still sees it.
                if (error instanceof SQLiteBlobTooBigException) {
                    return Flowable.empty();
                }
                return Flowable.error(error);
            }
            case 14: {
                final List items = (List) argument;
                final ThirdPartyDataUsagePublisher.Companion companion = ThirdPartyDataUsagePublisher.Companion;
                items.getClass();
                // XOR with true negates isEmpty, so this returns true only for a non-empty list.
                return ((Collection)items).isEmpty() ^ true;
            }
            case 15: {
                final Pair pair = (Pair) argument;
                final ThirdPartyDataUsageRecorder.Companion companion = ThirdPartyDataUsageRecorder.Companion;
                pair.getClass();
                // Expects the nested shape ((key, queryStates), configuration) and flattens it;
                // for example ((k, s), c) becomes the Triple (k, s.tpdActivations(), c).
                final Pair inner = (Pair) pair.component1();
                final SdkConfiguration sdkConfiguration = (SdkConfiguration) pair.component2();
                final String key = (String) inner.component1();
                final QueryStates queryStates = (QueryStates) inner.component2();
                return new Triple<>(key, queryStates.tpdActivations(), sdkConfiguration);
            }
            case 16: {
                final Throwable error = (Throwable) argument;
                final ThirdPartyDataUsageRecorder.Companion companion = ThirdPartyDataUsageRecorder.Companion;
                error.getClass();
                // Every error, whatever its type, becomes a completed Completable, so a failure
                // never reaches the subscriber of this step.
                return Completable.complete();
            }
            case 17: {
                // Unboxing the Character throws NullPointerException on null; this branch and case
                // 18 both test for a hyphen.
                final char ch = (Character) argument;
                return ch == '-';
            }
            case 18: {
                final char ch = (Character) argument;
                return ch == '-';
            }
            case 19: {
                final char ch = (Character) argument;
                // Accepts the letter T in either case.
                return ch == 'T' || ch == 't';
            }
            case 20: {
                final char ch = (Character) argument;
                // Cases 20 and 21 both match a colon.
                return ch == ':';
            }
            case 21: {
                final char ch = (Character) argument;
                return ch == ':';
            }
            case 22: {
                final char ch = (Character) argument;
                // ':' directly follows '9' in ASCII, so this half-open range accepts exactly the
                // ten digits 0 through 9; for example '5' passes and ':' does not.
                return '0' <= ch && ch < ':';
            }
            case 23: {
                // Returns the result of yf.a for the file unchanged.
                return yf.a((File) argument);
            }
            case 24: {
                final AuthorStub stub = (AuthorStub) argument;
                final ComposableSingletons$NewsTeamComposeKt singletons = ComposableSingletons$NewsTeamComposeKt.INSTANCE;
                // Cases 24 to 28 only null-check the author stub and return Unit; the singleton
                // and defaultIndex reads do not affect the result.
                stub.getClass();
                return Unit.INSTANCE;
            }
            case 25: {
                final AuthorStub stub = (AuthorStub) argument;
                final ComposableSingletons$NewsTeamComposeKt singletons = ComposableSingletons$NewsTeamComposeKt.INSTANCE;
                stub.getClass();
                return Unit.INSTANCE;
            }
            case 26: {
                final AuthorStub stub = (AuthorStub) argument;
                final ComposableSingletons$NewsTeamComposeKt singletons = ComposableSingletons$NewsTeamComposeKt.INSTANCE;
                stub.getClass();
                return Unit.INSTANCE;
            }
            case 27: {
                final AuthorStub stub = (AuthorStub) argument;
                final int defaultIndex = NewsTeamComposeKt.defaultIndex;
                stub.getClass();
                return Unit.INSTANCE;
            }
            case 28: {
                final AuthorStub stub = (AuthorStub) argument;
                final int defaultIndex = NewsTeamComposeKt.defaultIndex;
                stub.getClass();
                return Unit.INSTANCE;
            }
            // Tag 29 and any unlisted tag land here, marking the receiver's node as a heading in
            // Compose semantics.
            default: {
                final SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) argument;
                final int defaultIndex = NewsTeamComposeKt.defaultIndex;
                receiver.getClass();
                SemanticsPropertiesKt.heading(receiver);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixed at construction and read on every invoke call to pick the branch.
     */
    public final int tag;
}
