/*
 * Runs the enter and exit animations of a message view from a display behavior's config. Both
 * methods follow the same path: they read the enter or exit config, and only an Enabled config
 * produces an animation. Each listed animation type adds one property change to a single
 * ViewPropertyAnimator, which then gets the config's duration and an ease-in-out interpolator. The
 * callback is attached as the end action. With no behavior, or a config that is not Enabled, the
 * callback runs at once and nothing moves. Slide distances come from window bounds read once, in
 * the constructor.
 */
package com.velsarix.android.appmessages;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.velsarix.android.PNHelpers;
import com.velsarix.android.enums.AnimationType;
import com.velsarix.android.models.PNAnimationConfig;
import com.velsarix.android.models.PNDisplayAnimationBehavior;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.callbacks.CallbackRunnable;

public final class DisplayAnimator implements DisplayAnimatable {
    public final PNDisplayAnimationBehavior displayBehavior;
    /**
     * Window bounds captured at construction. If the window is later resized, slides still use the
     * old size.
     */
    public final Rect screenRect;

    public static final void invokeCallback(Function0 callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void invokeCallbackSafely(Function0 callback) {
        if (callback != null) {
            callback.invoke();
            return;
        }
    }

    public DisplayAnimator(PNDisplayAnimationBehavior displayBehavior, Context context) {
        this.displayBehavior = displayBehavior;
        this.screenRect = PNHelpers.getWindowBounds(context);
    }

    /**
     * The callback is always reached, either through the animation's end action or directly at the
     * bottom, so callers can rely on it to continue.
     */
    public final void animateEnter(View view, Function0 callback) {
        PNDisplayAnimationBehavior behavior = this.displayBehavior;
        PNAnimationConfig enter;
        if (behavior != null) {
            enter = behavior.getEnter();
        } else {
            enter = null;
        }
        if (enter instanceof PNAnimationConfig.Enabled) {
            PNAnimationConfig.Enabled enabled = (PNAnimationConfig.Enabled) enter;
            Iterable animations = enabled.getAnimations();

            // Move the view to its start state before animating it into place
            for (AnimationType type : (Iterable<AnimationType>) animations) {
                switch (type) {
                    case FADE:
                        view.setAlpha(0.0F);
                        break;
                    case ZOOM_IN:
                        view.setScaleX(0.2F);
                        view.setScaleY(0.2F);
                        break;
                    case ZOOM_OUT:
                        view.setScaleX(1.5F);
                        view.setScaleY(1.5F);
                        break;
                    case SLIDE_UP:
                        view.setTranslationY((float) this.screenRect.height());
                        break;
                    case SLIDE_DOWN:
                        view.setTranslationY(-((float) this.screenRect.height()));
                        break;
                    case SLIDE_RIGHT:
                        view.setTranslationX(-((float) this.screenRect.width()));
                        break;
                    case SLIDE_LEFT:
                        view.setTranslationX((float) this.screenRect.width());
                        break;
                    default:
                        break;
                }
            }

            // Only properties of listed types are animated back. A start state with no matching
            // type in the second loop would never be undone.
            ViewPropertyAnimator animation = view.animate();

            for (AnimationType type : (Iterable<AnimationType>) animations) {
                switch (type) {
                    case FADE:
                        animation = animation.alpha(1.0F);
                        break;
                    case ZOOM_IN:
                    case ZOOM_OUT:
                        animation = animation.scaleX(1.0F).scaleY(1.0F);
                        break;
                    case SLIDE_UP:
                    case SLIDE_DOWN:
                        animation = animation.translationY(0.0F);
                        break;
                    case SLIDE_RIGHT:
                    case SLIDE_LEFT:
                        animation = animation.translationX(0.0F);
                        break;
                    default:
                        break;
                }
            }

            animation.setDuration(enabled.getDurationMillis());
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            // withEndAction runs the runnable only after the animation ends, so the callback sees
            // the view at its final position.
            animation.withEndAction(new CallbackRunnable(callback, 6));
            animation.start();
            return;
        }

        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * No start state is set here. The exit animates from wherever the view currently is, usually
     * its rest place after animateEnter.
     */
    public final void animateExit(View view, Function0 callback) {
        PNDisplayAnimationBehavior behavior = this.displayBehavior;
        PNAnimationConfig exit;
        if (behavior != null) {
            exit = behavior.getExit();
        } else {
            exit = null;
        }
        if (exit instanceof PNAnimationConfig.Enabled) {
            PNAnimationConfig.Enabled enabled = (PNAnimationConfig.Enabled) exit;
            Iterable animations = enabled.getAnimations();
            ViewPropertyAnimator animation = view.animate();

            for (AnimationType type : (Iterable<AnimationType>) animations) {
                switch (type) {
                    case FADE:
                        animation = animation.alpha(0.0F);
                        break;
                    case ZOOM_IN:
                        animation = animation.scaleX(2.0F).scaleY(2.0F);
                        break;
                    case ZOOM_OUT:
                        animation = animation.scaleX(0.0F).scaleY(0.0F);
                        break;
                    case SLIDE_UP:
                        // Exits continue in the entry direction. SLIDE_UP enters from +height and
                        // leaves to -height, so on a 1920 px window the view moves up through 3840
                        // px in total.
                        animation = animation.translationY(-((float) this.screenRect.height()));
                        break;
                    case SLIDE_DOWN:
                        animation = animation.translationY((float) this.screenRect.height());
                        break;
                    case SLIDE_RIGHT:
                        animation = animation.translationX((float) this.screenRect.width());
                        break;
                    case SLIDE_LEFT:
                        animation = animation.translationX(-((float) this.screenRect.width()));
                        break;
                    default:
                        break;
                }
            }

            animation.setDuration(enabled.getDurationMillis());
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.withEndAction(new CallbackRunnable(callback, 7));
            animation.start();
            return;
        }

        if (callback != null) {
            callback.invoke();
        }
    }
}
