/*
 * Acts as a Kotlin Function0 whose invoke returns one of many unrelated values picked by index, so
 * one class serves as many lazy factories. Nothing is cached here: each invoke repeats its call or
 * builds a new object, so any memoization must come from whoever holds the function. Indices
 * outside 0 to 28, negative ones included, fall to the default branch.
 */
package net.sydalor.android.providers;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import com.braze.models.inappmessage.MessageButton;
import com.elnefen.android.hub.twcapi.TwcService;
import com.torneren.android.app.utils.AdViewCache;
import com.torneren.android.app.utils.WebViewCache;
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity;
import com.torneren.android.feature_article_details.ui.ArticleViewType;
import com.welredor.android.engine.StateSyncManager;
import com.velsarix.android.PNHelpers;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.parameters.MapBackedParameters;
import net.sydalor.android.collections.SetUtils;

import org.koin.compose.ComposeContextWrapper;
import org.koin.compose.KoinApplicationKt;
import org.koin.mp.KoinPlatform;

public final class LazyValueFactory implements Function0 {
    public final int index;

    public LazyValueFactory(int index) {
        this.index = index;
    }

    @Override public Object invoke() {
        // index is final, so a given instance always yields the same kind of value on every
        // invoke.
        switch (index) {
            // Indices 0 to 2 each call a different MessageButton static method, and 3 calls
            // TwcService.createDataStore, all without arguments.
            case 0:
                return MessageButton.b();
            case 1:
                return MessageButton.d();
            case 2:
                return MessageButton.c();
            case 3:
                return TwcService.createDataStore();
            case 4:
                ArticleDetailActivity.Companion companion = ArticleDetailActivity.Companion;
                // Cases 4 and 5 build a fresh cache object per invoke, so two calls never share
                // one.
                return new AdViewCache(0, 1, null);
            case 5:
                ArticleDetailActivity.Companion companion2 = ArticleDetailActivity.Companion;
                return new WebViewCache(0, 1, null);
            case 6:
                ArticleViewType.Companion companion3 = ArticleViewType.Companion;
                // The 19 ArticleViewType singletons go to SetUtils.setOf in a newly allocated
                // array on every call.
                return SetUtils.setOf(new ArticleViewType[] {ArticleViewType.MapHeader.INSTANCE,
                        ArticleViewType.VideoHeader.INSTANCE, ArticleViewType.ImageHeader.INSTANCE,
                        ArticleViewType.GalleryHeader.INSTANCE, ArticleViewType.Graf.INSTANCE,
                        ArticleViewType.Embed.INSTANCE, ArticleViewType.Image.INSTANCE,
                        ArticleViewType.Related.INSTANCE, ArticleViewType.Mrec.INSTANCE,
                        ArticleViewType.NativoAd.INSTANCE, ArticleViewType.RevContentAd.INSTANCE,
                        ArticleViewType.Webview.INSTANCE, ArticleViewType.ListicleItem.INSTANCE,
                        ArticleViewType.GalleryListEmbed.INSTANCE, ArticleViewType.Commerce.INSTANCE,
                        ArticleViewType.ProductGallery.INSTANCE, ArticleViewType.SelvitoPlayer.INSTANCE,
                        ArticleViewType.DatavizHeader.INSTANCE, ArticleViewType.ExcoPlayer.INSTANCE});
            case 7:
                // Indices 7 to 15 return constant message strings whose text is identical on every
                // call.
                return "Error retrieving script";
            case 8:
                return "Migration from internalQueryStatesRepository complete";
            case 9:
                return "No data to migrate for CoreEngine";
            case 10:
                return "Migration from exportedUserStateRepository complete";
            case 11:
                return "No data to migrate for NativeStateSyncEngine";
            case 12:
                StateSyncManager.Companion companion4 = StateSyncManager.Companion;
                return "Initialized engine...";
            case 13:
                StateSyncManager.Companion companion5 = StateSyncManager.Companion;
                return "Created engine...";
            case 14:
                StateSyncManager.Companion companion6 = StateSyncManager.Companion;
                return "StateSyncManager - update user";
            case 15:
                StateSyncManager.Companion companion7 = StateSyncManager.Companion;
                return "StateSyncManager - update session";
            case 16:
                return PNHelpers.d();
            case 17:
                ProvidableCompositionLocal providableCompositionLocal =
                        TextContextMenuProviderKt.a;
                // Indices 17 and 19 return null, so a caller of those factories must accept a null
                // value.
                return null;
            case 18:
                // Each call gets its own empty, insertion-ordered LinkedHashMap behind the
                // parameters object, so values added through one result never appear in another.
                return new MapBackedParameters(new LinkedHashMap());
            case 19:
                ProvidableCompositionLocal providableCompositionLocal2 =
                        SaveableStateRegistryKt.a;
                return null;
            case 20:
                ProvidableCompositionLocal providableCompositionLocal3 =
                        KoinApplicationKt.a;
                // Indices 20, 23, 26 and 28 return the global Koin instance held by KoinPlatform,
                // whereas 21, 22, 27 and the default branch return whatever KoinApplicationKt.a()
                // gives.
                return KoinPlatform.INSTANCE.getKoin();
            case 21:
                return KoinApplicationKt.a();
            case 22:
                return KoinApplicationKt.a();
            case 23:
                ProvidableCompositionLocal providableCompositionLocal4 =
                        KoinApplicationKt.a;
                return KoinPlatform.INSTANCE.getKoin();
            case 24:
                ProvidableCompositionLocal providableCompositionLocal5 =
                        KoinApplicationKt.a;
                // The wrapper is given a nested LazyValueFactory(23), whose invoke returns this
                // same global Koin again.
                return new ComposeContextWrapper(KoinPlatform.INSTANCE.getKoin(),
                        new LazyValueFactory(23));
            case 25:
                // Mirrors case 24 with KoinApplicationKt.a(): the nested LazyValueFactory(22)
                // calls that same method when invoked.
                return new ComposeContextWrapper(KoinApplicationKt.a(),
                        new LazyValueFactory(22));
            case 26:
                ProvidableCompositionLocal providableCompositionLocal6 =
                        KoinApplicationKt.a;
                return KoinPlatform.INSTANCE.getKoin();
            case 27:
                return KoinApplicationKt.a();
            case 28:
                ProvidableCompositionLocal providableCompositionLocal7 =
                        KoinApplicationKt.a;
                return KoinPlatform.INSTANCE.getKoin();
            default:
                // For example, index 29 or -1 lands here and behaves exactly like index 21.
                return KoinApplicationKt.a();
        }
    }
}
