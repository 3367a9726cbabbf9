/*
 * Queues video ad lifecycle work rather than running it: invoking it passes a new
 * VideoAdLifecycleHandler to the receiver's queueFunction and returns Unit.
 */
package net.sydalor.android.tracking;

import com.welredor.android.ViewId;
import com.welredor.android.internal.VideoAdTrackerSyntax;
import com.welredor.android.internal.VideoAdTrackerSyntax$DefaultImpls$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoAdTrackerAction implements Function0 {
  public final int kind;
  public final VideoAdTrackerSyntax $receiver;
  public final VideoAdTrackerSyntax$DefaultImpls$1 this$0;
  public final ViewId $viewId;
  public VideoAdTrackerAction(VideoAdTrackerSyntax videoAdTrackerSyntax, VideoAdTrackerSyntax$DefaultImpls$1 video_ad_tracker_syntax_default_impls_1, ViewId viewId, int kind) {
    this.kind = kind;
    $receiver = videoAdTrackerSyntax;
    this$0 = video_ad_tracker_syntax_default_impls_1;
    $viewId = viewId;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        // The handler gets the same receiver, this$0 and ViewId as this action; kind 0 stays 0 and
        // any other kind collapses to 1.
        $receiver.queueFunction(new VideoAdLifecycleHandler($receiver, this$0, $viewId, 0));
        return Unit.INSTANCE;
      default:
        $receiver.queueFunction(new VideoAdLifecycleHandler($receiver, this$0, $viewId, 1));
        return Unit.INSTANCE;
    }
  }
}
