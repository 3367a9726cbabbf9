/*
 * Provides one Function1 whose behaviour is chosen by a branch number and covers unrelated small
 * conversions. They include reading SdkConfiguration flags, turning a seconds value into a
 * repeating timer, and mapping query states through TriggersProviderImpl. Others split log text,
 * rebuild Compose list and carousel state from value lists, find the hosting Activity, set
 * carousel semantics and format ad sizes. Several branches only cast their input and return Unit.
 * No state is held beyond the branch, and any branch outside 0 to 28 casts its input to
 * PlaybackException.
 */
package net.sydalor.android.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;

import com.amazon.device.ads.DTBAdResponse;
import com.google.android.gms.ads.AdSize;
import com.welredor.android.TriggersProviderImpl;
import com.welredor.android.config.api.model.SdkConfiguration;
import com.welredor.android.logging.LoggerImpl;
import com.welredor.queryengine.queries.QueryState;
import com.welredor.queryengine.queries.QueryStates;
import com.velsarix.android.wrappers.d_2;
import com.velsarix.android.wrappers.e_2;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.ObservablesKt;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt___StringsKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

import net.sydalor.android.dispatch.ListArgFunction0;
import net.sydalor.android.util.LogUtil2;

public final class ValueMapper implements Function1 {
    public final int branch;

    public ValueMapper(int branch) {
        this.branch = branch;
    }


    private Object mapQueryState(Object value) {
        return TriggersProviderImpl.d((QueryState)value);
    }

    @Override
    public final Object invoke(Object value) {
        int branch = this.branch;
        Object result = null;
        switch(branch) {
            case 0:
                result = ((SdkConfiguration)value).getEngagementEnabled();
                break;
            case 1:
                result = ((SdkConfiguration)value).getEngagementEventSeconds();
                break;
            case 2:
                result = ((SdkConfiguration)value).isEntryExitAggregationEnabled();
                break;
            case 3:
                result = (Boolean)value;
                break;
            case 4:
                // Unboxing throws on null. Zero and negative values give false; for example 0
                // gives false and 5 gives true.
                result = ((Long)value).longValue() > 0L;
                break;
            case 5:
                {
                    Long seconds = (Long)value;
                    // The seconds value serves as both the initial delay and the period on the
                    // computation scheduler. A value of 30 therefore emits tick 0 after 30 seconds
                    // and then one tick every further 30 seconds.
                    Observable<Long> ticks = Observable.interval(seconds.longValue(), seconds.longValue(), TimeUnit.SECONDS,
                            Schedulers.computation());
                    Observable latest = Observable.just(seconds);
                    // Combines each tick with the latest item of a one-item source holding the
                    // seconds value, so every emission also carries the interval length; for
                    // example tick 0 comes paired with 30.
                    result = ObservablesKt.withLatestFrom(ticks, latest);
                    break;
                }
            case 6:
                result = TriggersProviderImpl.v((QueryStates)value);
                break;
            case 7:
                result = TriggersProviderImpl.f((Pair)value);
                break;
            case 8:
                result = TriggersProviderImpl.y((QueryStates)value);
                break;
            case 9:
                result = TriggersProviderImpl.k((QueryState)value);
                break;
            case 10:
                result = mapQueryState(value);
                break;
            case 11:
                {
                    String message = (String)value;
                    LoggerImpl logger = LoggerImpl.INSTANCE;
                    // Splits the message lazily into pieces of at most 4000 characters; a
                    // 9000-character string yields pieces of 4000, 4000 and 1000.
                    result = StringsKt___StringsKt.chunkedSequence(message, 4000);
                    break;
                }
            case 12:
                result = e_2.a((d_2)value);
                break;
            case 13:
                {
                    // Walks the context wrappers to find the hosting Activity
                    CompositionLocalAccessorScope scope = (CompositionLocalAccessorScope)value;
                    ProvidableCompositionLocal localActivity = LocalActivityKt.getLocalActivity();
                    Context context = null;
                    // Starts from the composition's LocalContext and follows getBaseContext while
                    // the context is a ContextWrapper. An Activity is itself a ContextWrapper, so
                    // it is tested inside the loop before unwrapping further.
                    for (Context current = scope.getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext()); current instanceof ContextWrapper; current = ((ContextWrapper) current)
                            .getBaseContext()) {
                        if (current instanceof Activity) {
                            context = current;
                            break;
                        }
                    }
                    // If the chain ends at a non-wrapper context without passing an Activity,
                    // context stays null and the result is null.
                    result = (Activity)context;
                    break;
                }
            // Runs the given callback for its side effect and returns Unit instead of the
            // callback's own result.
            case 14:
                ((Function0)value).invoke();
                result = Unit.INSTANCE;
                break;
            case 15:
                {
                    Placeable.PlacementScope scope = (Placeable.PlacementScope)value;
                    result = Unit.INSTANCE;
                    break;
                }
            case 16:
                {
                    Integer index = (Integer)value;
                    // Yields null for any Integer input.
                    result = null;
                    break;
                }
            case 17:
                {
                    List list = (List)value;
                    Object companion = LazyListState.Companion;
                    // Expects at least two numeric entries: first the item index, then the scroll
                    // offset. For example, [5, 120] restores a state at item 5 scrolled by 120. A
                    // shorter list throws IndexOutOfBoundsException.
                    int firstIndex = ((Number)list.get(0)).intValue();
                    int firstOffset = ((Number)list.get(1)).intValue();
                    result = new LazyListState(firstIndex, firstOffset);
                    break;
                }
            case 18:
                {
                    ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder)value;
                    result = Unit.INSTANCE;
                    break;
                }
            case 19:
                {
                    ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder)value;
                    result = Unit.INSTANCE;
                    break;
                }
            case 20:
                {
                    Placeable.PlacementScope scope = (Placeable.PlacementScope)value;
                    result = Unit.INSTANCE;
                    break;
                }
            case 21:
                SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver)value,
                        Role.Companion.getCarousel_o7Vup1c());
                result = Unit.INSTANCE;
                break;
            case 22:
                SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver)value,
                        Role.Companion.getCarousel_o7Vup1c());
                result = Unit.INSTANCE;
                break;
            case 23:
                {
                    List list = (List)value;
                    Object companion = CarouselPagerState.Companion;
                    // Unlike branch 17, these casts require exactly an Integer and a Float, so any
                    // other numeric type throws ClassCastException.
                    int currentItem = (Integer)list.get(0);
                    float currentItemOffset = (Float)list.get(1);
                    // The item-count provider is a ListArgFunction0 over the same list with
                    // argument 2; branch 24 builds the same with argument 3.
                    ListArgFunction0 itemCount = new ListArgFunction0(list, 2);
                    result = new CarouselPagerState(currentItem, currentItemOffset, itemCount);
                    break;
                }
            case 24:
                {
                    List list = (List)value;
                    Object companion = CarouselState.Companion;
                    int currentItem = (Integer)list.get(0);
                    float currentItemOffset = (Float)list.get(1);
                    ListArgFunction0 itemCount = new ListArgFunction0(list, 3);
                    result = new CarouselState(currentItem, currentItemOffset, itemCount);
                    break;
                }
            case 25:
                {
                    AdSize size = (AdSize)value;
                    // Passes the ad size's width and height to LogUtil2.formatPair together with
                    // the "[", "x" and "]" strings.
                    result = LogUtil2.formatPair(size.getWidth(), size.getHeight(), "[", "x", "]");
                    break;
                }
            case 26:
                result = ((DTBAdResponse)value).getDefaultVideoAdsRequestCustomParams();
                break;
            // Unboxing makes a null input throw; otherwise the boolean is discarded and Unit
            // returned.
            case 27:
                ((Boolean)value).booleanValue();
                result = Unit.INSTANCE;
                break;
            case 28:
                {
                    Metadata metadata = (Metadata)value;
                    result = Unit.INSTANCE;
                    break;
                }
            default:
                {
                    // Takes every branch above 28 and any negative one. A non-PlaybackException
                    // input throws on the cast; otherwise the error is ignored and Unit returned.
                    PlaybackException error = (PlaybackException)value;
                    result = Unit.INSTANCE;
                    break;
                }
        }

        return result;
    }
}
