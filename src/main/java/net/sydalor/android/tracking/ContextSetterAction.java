/*
 * Writes a captured Uri into the receiver's internal context syntax when invoked, picking the URL
 * or referrer setter by kind, and returns Unit as a Kotlin Function0 must.
 */
package net.sydalor.android.tracking;

import android.net.Uri;

import com.welredor.android.internal.GlobalContextSyntax;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Kind 0 sets the URL, any other kind sets the referrer.
public final class ContextSetterAction implements Function0 {
  public final int kind;
  public final GlobalContextSyntax $receiver;
  public final Uri $url;
  public ContextSetterAction(GlobalContextSyntax globalContextSyntax, Uri uri, int kind) {
    this.kind = kind;
    $receiver = globalContextSyntax;
    $url = uri;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        // The context syntax is fetched from the receiver on each invoke, not stored at
        // construction.
        $receiver.getInternalContextSyntax().setUrl($url);
        return Unit.INSTANCE;
      default:
        $receiver.getInternalContextSyntax().setReferrer($url);
        return Unit.INSTANCE;
    }
  }
}
