/*
 * Runs one of two banner collapse animations, or for any other type calls z.onRendererReadyChanged
 * on an n. Cases 0 and 1 swap the controller's x and y rects and remove the LinearLayout c from
 * its parent. Both then animate animationProgress from 0 to 1 over duration ms, with a
 * BannerCollapseListener that restores the view. Case 1 also overwrites the swapped-in y with the
 * original offset and size that BannerResizeTask saved.
 */
package net.sydalor.android.ads;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazon.device.ads.DTBAdMRAIDBannerController;

public final class BannerTransitionTask implements Runnable {
    public final int type;
    public final boolean collapseAll;
    /**
     * Holds a DTBAdMRAIDBannerController for types 0 and 1, or an n for any other type; run casts
     * it to match.
     */
    public final Object params;
    public final int duration;


    public BannerTransitionTask(int duration, boolean showOffscreenIndicator, int type, Object context) {
        this.type = type;
        this.params = context;
        this.duration = duration;
        this.collapseAll = showOffscreenIndicator;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                DTBAdMRAIDBannerController controller = (DTBAdMRAIDBannerController)params;
                PlacementRect placementRect = controller.x;
                // Swapping here means the listener's later x = y assignment leaves x holding the
                // rect x had before this run.
                controller.x = controller.y;
                controller.y = placementRect;
                ViewGroup viewGroup = (ViewGroup)controller.getAdView().getParent();
                View closeIndicator = controller.c;
                if (closeIndicator != null) {
                    ViewGroup viewGroup2 = (ViewGroup)closeIndicator.getParent();
                    if (viewGroup2 != null) {
                        viewGroup2.removeView(controller.c);
                        controller.c = null;
                    }
                }
                controller.q = ObjectAnimator.ofFloat(controller, "animationProgress", new float[] { 0.0F, 1.0F });
                // Case 0 pairs with listener variant 1, which also removes view p and disables
                // scrolling.
                controller.q.addUpdateListener(new BannerCollapseListener(controller, viewGroup, collapseAll, 1));
                controller.q.setDuration(duration);
                controller.q.start();
                break;
            }
            case 1: {
                DTBAdMRAIDBannerController controller = (DTBAdMRAIDBannerController)params;
                PlacementRect placementRect = controller.x;
                controller.x = controller.y;
                controller.y = placementRect;
                // The rect that was x is overwritten with the saved offset r, s and size t, u, so
                // y now holds the placement from before the first resize.
                placementRect.height = controller.u;
                placementRect.width = controller.t;
                placementRect.left = controller.r;
                placementRect.top = controller.s;
                ViewGroup viewGroup3 = (ViewGroup)controller.getAdView().getParent();
                LinearLayout linearLayout = controller.c;
                if (linearLayout != null) {
                    viewGroup3.removeView(linearLayout);
                    controller.c = null;
                }
                controller.q = ObjectAnimator.ofFloat(controller, "animationProgress", new float[] { 0.0F, 1.0F });
                controller.q.addUpdateListener(new BannerCollapseListener(controller, viewGroup3, collapseAll, 0));
                controller.q.setDuration(duration);
                controller.q.start();
                break;
            }
            default: {
                androidx.media3.exoplayer.n player = (androidx.media3.exoplayer.n)params;
                // duration selects the element of b whose track type is passed, and collapseAll is
                // passed as the last argument.
                player.z.onRendererReadyChanged(duration, player.b[duration].a.getTrackType(), collapseAll);
            }
        }
    }
}
