/*
 * Defers one WebPlayerInterface.Companion call until run executes, carrying a BasePlayerView, an
 * AdCommand and a String in final fields. The constructor overload alone fixes index: String
 * before AdCommand gives 0, and AdCommand before String gives 1. Swapping argument order at a call
 * site therefore switches the action rather than failing to compile.
 */
package net.sydalor.android.player2;

import selvito.internal.BasePlayerView;

import com.quadator.connatixplayersdk.internal.WebPlayerInterface;

import ima.payloads.AdCommand;

public final class PlayerCommandRunnable implements Runnable {
    public final int index;
    public final BasePlayerView player;
    public final AdCommand event;
    public final String text;

    public PlayerCommandRunnable(BasePlayerView player, String text,
                          AdCommand event) {
        index = 0;
        this.player = player;
        this.text = text;
        this.event = event;
    }

    public PlayerCommandRunnable(BasePlayerView player, AdCommand event,
                          String text) {
        index = 1;
        this.player = player;
        this.event = event;
        this.text = text;
    }

    @Override public void run() {
        switch (index) {
            case 0:
                String videoId = text;
                AdCommand command = event;
                // Both branches pass the same fields: index 0 adds the placement's IMA view, 1
                // hands the command to its existing controller.
                WebPlayerInterface.Companion.addImaPlayerView(player, videoId, command);
                return;
            // Only index 1 reaches here from the constructors, but any non-zero value would.
            default:
                AdCommand command2 = event;
                String videoId2 = text;
                WebPlayerInterface.Companion.dispatchToImaController(player, command2, videoId2);
                return;
        }
    }
}
