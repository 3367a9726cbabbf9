/*
 * Builds a video ad log message when invoked: kind 0 uses the paused prefix and any other kind the
 * completion prefix, and the captured ViewId's id is passed with a closing parenthesis to
 * LogFormatter.concat.
 */
package net.sydalor.android.tracking;

import com.welredor.android.ViewId;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.text.LogFormatter;

public final class VideoAdMessage implements Function0 {
  public final int kind;
  public final ViewId $viewId;
  public VideoAdMessage(ViewId viewId, int kind) {
    this.kind = kind;
    $viewId = viewId;
  }

  @Override
  public final Object invoke() {
    String id;
    String prefix;
    switch (kind) {
      case 0:
        id = $viewId.getS();
        prefix = "Video ad paused (id: ";
        break;
      default:
        id = $viewId.getS();
        prefix = "Video ad completion (id: ";
        break;
    }
    return LogFormatter.concat(prefix, id, ")");
  }
}
