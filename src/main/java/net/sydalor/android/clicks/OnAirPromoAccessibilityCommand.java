/*
 * An accessibility action that simulates a tap on one of the on-air promo's two buttons. Selector
 * 0 clicks the network news button and any other value clicks the network shows button. Going
 * through callOnClick runs the buttons' own click listeners, so this path and a touch reach the
 * same handler, and the action is always reported as handled.
 */
package net.sydalor.android.clicks;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.torneren.android.app.feed.views.OnAirPromoViewHolder;

public final class OnAirPromoAccessibilityCommand implements AccessibilityViewCommand {
    // Selects which button this command clicks.
    public final int classId;
    public final OnAirPromoViewHolder holder;

    public OnAirPromoAccessibilityCommand(OnAirPromoViewHolder onAirPromoViewHolder, int i) {
        this.classId = i;
        this.holder = onAirPromoViewHolder;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        OnAirPromoViewHolder onAirPromoViewHolder = this.holder;
        switch (this.classId) {
            case 0:
                OnAirPromoViewHolder.Companion companion = OnAirPromoViewHolder.Companion;
                // A null view raises NullPointerException here, before any button is clicked.
                view.getClass();
                onAirPromoViewHolder.binding.onAirPromoNetworkNewsBt.callOnClick();
                return true;
            default:
                OnAirPromoViewHolder.Companion companion2 = OnAirPromoViewHolder.Companion;
                view.getClass();
                onAirPromoViewHolder.binding.onAirPromoNetworkShowsBt.callOnClick();
                return true;
        }
    }
}
