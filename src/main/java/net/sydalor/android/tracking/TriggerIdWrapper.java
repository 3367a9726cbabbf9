/*
 * Defers a trigger lookup by integer id, passing a TriggerMapCall for the captured id and Method
 * to the receiver's wrapTriggerAction helper and returning its result.
 */
package net.sydalor.android.tracking;

import com.welredor.android.internal.Method;
import com.welredor.android.internal.TriggersProviderSyntax;

import kotlin.jvm.functions.Function0;

public final class TriggerIdWrapper implements Function0 {
  public final int kind;
  public final TriggersProviderSyntax $receiver;
  public final int $id;
  public final Method $method;
  public TriggerIdWrapper(TriggersProviderSyntax triggersProviderSyntax, int i, Method method, int kind) {
    this.kind = kind;
    $receiver = triggersProviderSyntax;
    $id = i;
    $method = method;
  }

  @Override
  public final Object invoke() {
    // Kinds are swapped: kind 0 builds TriggerMapCall kind 1, which calls triggerActionMap, and
    // any other kind builds kind 0, which calls triggerAction.
    switch (kind) {
      case 0:
        return TriggersProviderSyntax.DefaultImpls._access$wrapTriggerAction($receiver, new TriggerMapCall($id, $method, 1));
      default:
        return TriggersProviderSyntax.DefaultImpls._access$wrapTriggerAction($receiver, new TriggerMapCall($id, $method, 0));
    }
  }
}
