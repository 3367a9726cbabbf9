/*
 * An accessibility action for a story card that clicks one of three views through callOnClick: 0
 * the header overlay icon, 1 the author layout's root, and any other value the share button
 * container. Each branch first checks the passed view for null, then returns true whether or not
 * the clicked view had a listener.
 */
package net.sydalor.android.clicks;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.torneren.android.app.feed.views.StoryViewHolder;

public final class StoryAccessibilityCommand implements AccessibilityViewCommand {
    // Selects which view this command clicks.
    public final int classId;
    public final StoryViewHolder holder;

    public StoryAccessibilityCommand(StoryViewHolder storyViewHolder, int i) {
        this.classId = i;
        this.holder = storyViewHolder;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        StoryViewHolder storyViewHolder = this.holder;
        switch (this.classId) {
            case 0:
                StoryViewHolder.Companion companion = StoryViewHolder.Companion;
                view.getClass();
                storyViewHolder.binding.storyHeaderOverlayIcon.callOnClick();
                return true;
            case 1:
                StoryViewHolder.Companion companion2 = StoryViewHolder.Companion;
                view.getClass();
                // The author layout is a binding, so its root view is the one that receives the
                // click.
                storyViewHolder.binding.authorLayout.getRoot().callOnClick();
                return true;
            default:
                StoryViewHolder.Companion companion3 = StoryViewHolder.Companion;
                view.getClass();
                storyViewHolder.binding.shareButtonContainer.callOnClick();
                return true;
        }
    }
}
