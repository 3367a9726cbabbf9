/*
 * Defers a trigger call that needs only a Method: invoking it passes a MethodDispatcher carrying
 * the captured Method to the receiver's wrapTriggerAction helper and returns that helper's result.
 */
package net.sydalor.android.tracking;

import com.welredor.android.internal.Method;
import com.welredor.android.internal.TriggersProviderSyntax;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.dispatch2.MethodDispatcher;

public final class TriggerMethodWrapper implements Function0 {
  public final int kind;
  public final TriggersProviderSyntax $receiver;
  public final Method $method;
  public TriggerMethodWrapper(TriggersProviderSyntax triggersProviderSyntax, Method method, int kind) {
    this.kind = kind;
    $receiver = triggersProviderSyntax;
    $method = method;
  }

  @Override
  public final Object invoke() {
    // Kind 0 passes dispatcher kind 6 and any other kind passes 5; the Method is the same in both.
    switch (kind) {
      case 0:
        return TriggersProviderSyntax.DefaultImpls._access$wrapTriggerAction($receiver, new MethodDispatcher(6, $method));
      default:
        return TriggersProviderSyntax.DefaultImpls._access$wrapTriggerAction($receiver, new MethodDispatcher(5, $method));
    }
  }
}
