/*
 * Looks up trigger data by segment name on the triggers provider of the RunningDependencies passed
 * in and returns the result as is; TriggerActionWrapper builds it with reversed kinds, so its kind
 * 0 produces kind 2 here.
 */
package net.sydalor.android.tracking;

import com.welredor.android.internal.Method;
import com.welredor.android.internal.RunningDependencies;

import kotlin.jvm.functions.Function1;

// Kind 0 asks for cohort activations, kind 1 for query reactions, any other kind for a trigger action.
public final class TriggersProviderCall implements Function1 {
  public final int kind;
  public final String $segmentName;
  public final Method $method;
  public TriggersProviderCall(String str, Method method, int kind) {
    this.kind = kind;
    $segmentName = str;
    $method = method;
  }

  @Override
  public final Object invoke(Object arg) {
    // The argument must be a RunningDependencies, or the cast throws ClassCastException.
    RunningDependencies receiver = (RunningDependencies) arg;
    switch (kind) {
      case 0:
        return receiver.getTriggersProviderImpl().cohortActivations($segmentName, $method);
      case 1:
        return receiver.getTriggersProviderImpl().queryReactions($segmentName, $method);
      default:
        return receiver.getTriggersProviderImpl().triggerAction($segmentName, $method);
    }
  }
}
