/*
 * When given a RunningDependencies, marks activity on the captured internal context syntax first
 * and then stores the captured Uri in that object's client context recorder.
 */
package net.sydalor.android.tracking;

import android.net.Uri;

import com.welredor.android.internal.InternalContextSyntax;
import com.welredor.android.internal.RunningDependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Kind 0 records the URL, any other kind records the referrer.
public final class DependencySetterAction implements Function1 {
  public final int kind;
  public final InternalContextSyntax $receiver;
  public final Uri $url;
  public DependencySetterAction(InternalContextSyntax internalContextSyntax, Uri uri, int kind) {
    this.kind = kind;
    $receiver = internalContextSyntax;
    $url = uri;
  }

  @Override
  public final Object invoke(Object arg) {
    // Any other argument type fails here with ClassCastException, before any activity is tracked.
    RunningDependencies receiver = (RunningDependencies) arg;
    switch (kind) {
      case 0:
        $receiver.trackActivity();
        receiver.getClientContextRecorder().setUrl($url);
        return Unit.INSTANCE;
      default:
        $receiver.trackActivity();
        receiver.getClientContextRecorder().setReferrer($url);
        return Unit.INSTANCE;
    }
  }
}
