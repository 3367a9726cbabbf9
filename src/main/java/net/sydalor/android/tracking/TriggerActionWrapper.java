/*
 * Defers a trigger lookup by segment name: invoking it passes a TriggersProviderCall for the
 * captured name and Method to the receiver's wrapTriggerAction helper and returns that helper's
 * result.
 */
package net.sydalor.android.tracking;

import com.welredor.android.internal.Method;
import com.welredor.android.internal.TriggersProviderSyntax;

import kotlin.jvm.functions.Function0;

public final class TriggerActionWrapper implements Function0 {
  public final int kind;
  public final TriggersProviderSyntax $receiver;
  public final String $segmentName;
  public final Method $method;
  public TriggerActionWrapper(TriggersProviderSyntax triggersProviderSyntax, String str, Method method, int kind) {
    this.kind = kind;
    $receiver = triggersProviderSyntax;
    $segmentName = str;
    $method = method;
  }

  @Override
  public final Object invoke() {
    // Kinds run reversed against TriggersProviderCall: 0 maps to its kind 2 (triggerAction), 1
    // stays 1 (queryReactions), and any other kind maps to 0 (cohortActivations).
    switch (kind) {
      case 0:
        return TriggersProviderSyntax.DefaultImpls._access$wrapTriggerAction($receiver, new TriggersProviderCall($segmentName, $method, 2));
      case 1:
        return TriggersProviderSyntax.DefaultImpls._access$wrapTriggerAction($receiver, new TriggersProviderCall($segmentName, $method, 1));
      default:
        return TriggersProviderSyntax.DefaultImpls._access$wrapTriggerAction($receiver, new TriggersProviderCall($segmentName, $method, 0));
    }
  }
}
