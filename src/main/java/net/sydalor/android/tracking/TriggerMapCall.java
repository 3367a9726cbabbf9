/*
 * Calls the triggers provider of the RunningDependencies it receives, using the captured integer
 * id and Method, and returns the provider's result unchanged; TriggerIdWrapper creates it with
 * reversed kind numbers.
 */
package net.sydalor.android.tracking;

import com.welredor.android.internal.Method;
import com.welredor.android.internal.RunningDependencies;

import kotlin.jvm.functions.Function1;

// Kind 0 asks for a trigger action, any other kind for a trigger action map.
public final class TriggerMapCall implements Function1 {
  public final int kind;
  public final int $id;
  public final Method $method;
  public TriggerMapCall(int i, Method method, int kind) {
    this.kind = kind;
    $id = i;
    $method = method;
  }

  @Override
  public final Object invoke(Object arg) {
    // A non-RunningDependencies argument fails here with ClassCastException.
    RunningDependencies receiver = (RunningDependencies) arg;
    switch (kind) {
      case 0:
        return receiver.getTriggersProviderImpl().triggerAction($id, $method);
      default:
        return receiver.getTriggersProviderImpl().triggerActionMap($id, $method);
    }
  }
}
