/*
 * Routes an RxJava Consumer callback to one of many targets, chosen by an integer branch fixed at
 * construction. The target is stored as a plain Object and cast inside accept to the type the
 * branch expects. The caller must pair target and branch correctly, or accept throws
 * ClassCastException. Most branches forward the emitted value to the target's invoke. Branch 0
 * passes target and value to a static EventTrackerImpl method. Branch 5 ignores the value and
 * initializes a Closeable on an ApplicationStateTrackerImpl under that tracker's lock.
 */
package net.sydalor.android.dispatch2;

import com.welredor.android.EventTrackerImpl;
import com.welredor.android.appstate.ApplicationStateTrackerImpl;
import com.welredor.android.lookalike.LookalikeDataProviderImpl;
import com.welredor.android.network.NetworkErrorHandlerImpl;
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl;
import com.welredor.android.thirdparty.ThirdPartyDataProviderImpl;
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher;
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder;

import io.reactivex.functions.Consumer;

import java.io.Closeable;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.bridge2.SwitchCallback;
import net.sydalor.android.dispatch4.LambdaDispatcher;
import net.sydalor.android.dispatch6.DispatchFunction1;
import net.sydalor.android.functions.CompletableFactory;
import net.sydalor.android.logging.LogListFunction;
import net.sydalor.android.logging.LogWrapperFunction;
import net.sydalor.android.lookalike.LookalikeFunction;
import net.sydalor.android.metrics.MetricSubmitMapper;
import net.sydalor.android.network.NetworkErrorConsumer;
import net.sydalor.android.welredor2.ConfigFallbackFunction;
import net.sydalor.android.thirdparty.ReportTask;
import net.sydalor.android.thirdparty.ThirdPartyDataHandler;
import net.sydalor.android.thirdparty.ThirdPartyDataProviderFunction;
import net.sydalor.android.thirdparty.ThirdPartyEventConsumer;
import net.sydalor.android.thirdparty.UsagePublisherFunction;

public final class DispatchConsumer implements Consumer {
    /**
     * Read only in accept. Any value outside 0 to 28, negatives included, falls to the default
     * case.
     */
    public final int branch;
    /**
     * Typed as Object so one class can serve every branch; its real type is checked only by the
     * cast in the chosen case.
     */
    public final Object target;

    public DispatchConsumer(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int branch = this.branch;
        switch(branch) {
            case 0:
                // Branch 0 does not call the target itself; target and value go together to a
                // static method on EventTrackerImpl.
                EventTrackerImpl.k((CompletableFactory)this.target, value);
                break;
            case 1:
                ((DispatchingFunction1)this.target).invoke(value);
                break;
            case 2:
                ((CompletableFactory)this.target).invoke(value);
                break;
            // Branches 3 and 4 run the same code, each forwarding the value to a LookalikeFunction
            // target.
            case 3:
                {
                    LookalikeDataProviderImpl.Companion companion = LookalikeDataProviderImpl.Companion;
                    ((LookalikeFunction)this.target).invoke(value);
                    break;
                }
            case 4:
                {
                    LookalikeDataProviderImpl.Companion companion = LookalikeDataProviderImpl.Companion;
                    ((LookalikeFunction)this.target).invoke(value);
                    break;
                }
            case 5:
                {
                    // Creates the tracker's closeable once, if a factory is set
                    ApplicationStateTrackerImpl impl = (ApplicationStateTrackerImpl)this.target;
                    // Locking on the tracker instance makes the null check and the assignment one
                    // step, so two threads running this case at once cannot both call the factory.
                    synchronized (impl) {
                        if (impl.e == null) {
                            Function0 factory = impl.f;
                            // When f is null, e stays null, so the check passes again on the next
                            // call and creation is retried. Once e is non-null, later calls change
                            // nothing. This case never reads the emitted value.
                            impl.e = factory != null ? (Closeable) factory.invoke() : null;
                        }
                    }
                    break;
                }
            case 6:
                ((DispatchFunction2)this.target).invoke(value);
                break;
            case 7:
                ((CompletableFactory)this.target).invoke(value);
                break;
            case 8:
                ((MetricSubmitMapper)this.target).invoke(value);
                break;
            // Branches 9 and 10 are identical; branch 11 differs only in casting the target to
            // SwitchCallback.
            case 9:
                {
                    NetworkErrorHandlerImpl.Companion companion = NetworkErrorHandlerImpl.Companion;
                    ((NetworkErrorConsumer)this.target).invoke(value);
                    break;
                }
            case 10:
                {
                    NetworkErrorHandlerImpl.Companion companion = NetworkErrorHandlerImpl.Companion;
                    ((NetworkErrorConsumer)this.target).invoke(value);
                    break;
                }
            case 11:
                {
                    NetworkErrorHandlerImpl.Companion companion = NetworkErrorHandlerImpl.Companion;
                    ((SwitchCallback)this.target).invoke(value);
                    break;
                }
            // Branches 12, 13, 17, 18 and 19 all forward to a LogListFunction, and branches 14 and
            // 15 to a LogWrapperFunction.
            case 12:
                ((LogListFunction)this.target).invoke(value);
                break;
            case 13:
                ((LogListFunction)this.target).invoke(value);
                break;
            case 14:
                ((LogWrapperFunction)this.target).invoke(value);
                break;
            case 15:
                ((LogWrapperFunction)this.target).invoke(value);
                break;
            // Branch 16 repeats branch 1, forwarding to a DispatchingFunction1 target.
            case 16:
                ((DispatchingFunction1)this.target).invoke(value);
                break;
            case 17:
                ((LogListFunction)this.target).invoke(value);
                break;
            case 18:
                ((LogListFunction)this.target).invoke(value);
                break;
            case 19:
                ((LogListFunction)this.target).invoke(value);
                break;
            case 20:
                ((SwitchCallback)this.target).invoke(value);
                break;
            case 21:
                {
                    ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                    ((ThirdPartyEventConsumer)this.target).invoke(value);
                    break;
                }
            case 22:
                ((ThirdPartyDataHandler)this.target).invoke(value);
                break;
            case 23:
                {
                    ThirdPartyDataProviderImpl.Companion companion = ThirdPartyDataProviderImpl.Companion;
                    ((ThirdPartyDataProviderFunction)this.target).invoke(value);
                    break;
                }
            // Branch 24 needs a LambdaDispatcher target, while branch 25 needs a
            // UsagePublisherFunction, even though both sit beside the ThirdPartyDataUsagePublisher
            // companion.
            case 24:
                {
                    ThirdPartyDataUsagePublisher.Companion companion = ThirdPartyDataUsagePublisher.Companion;
                    ((LambdaDispatcher)this.target).invoke(value);
                    break;
                }
            case 25:
                {
                    ThirdPartyDataUsagePublisher.Companion companion = ThirdPartyDataUsagePublisher.Companion;
                    ((UsagePublisherFunction)this.target).invoke(value);
                    break;
                }
            case 26:
                {
                    ThirdPartyDataUsageRecorder.Companion companion = ThirdPartyDataUsageRecorder.Companion;
                    ((ReportTask)this.target).invoke(value);
                    break;
                }
            // Branches 26 and 27 both forward to a ReportTask target.
            case 27:
                {
                    ThirdPartyDataUsageRecorder.Companion companion = ThirdPartyDataUsageRecorder.Companion;
                    ((ReportTask)this.target).invoke(value);
                    break;
                }
            case 28:
                ((ConfigFallbackFunction)this.target).invoke(value);
                break;
            // Takes every branch above 28 and any negative one. A wrong branch number paired with
            // another target type throws on this cast instead of being ignored.
            default:
                ((DispatchFunction1)this.target).invoke(value);
                break;
        }
    }
}
