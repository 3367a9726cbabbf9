/*
 * Builds a video log message on demand: kind 0 gives the stopped prefix and any other kind the
 * paused prefix, and the id read from this$0.b at invoke time goes between the prefix and a
 * closing parenthesis via LogFormatter.concat.
 */
package net.sydalor.android.tracking;

import com.welredor.android.internal.VideoTrackerSyntax$DefaultImpls$1;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.text.LogFormatter;

public final class VideoTrackerMessage implements Function0 {
  public final int kind;
  public final VideoTrackerSyntax$DefaultImpls$1 this$0;
  public VideoTrackerMessage(VideoTrackerSyntax$DefaultImpls$1 video_tracker_syntax_default_impls_1, int kind) {
    this.kind = kind;
    this$0 = video_tracker_syntax_default_impls_1;
  }

  @Override
  public final Object invoke() {
    String id;
    String prefix;
    switch (kind) {
      case 0:
        id = this$0.b.getS();
        prefix = "Video stopped (id: ";
        break;
      default:
        id = this$0.b.getS();
        prefix = "Video paused (id: ";
        break;
    }
    return LogFormatter.concat(prefix, id, ")");
  }
}
