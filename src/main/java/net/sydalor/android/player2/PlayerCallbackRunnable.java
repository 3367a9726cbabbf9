package net.sydalor.android.player2;

import com.quadator.connatixplayersdk.internal.WebPlayerInterface;

/**
 * Index 0 forwards first and second to WebPlayerInterface.handleImaEvent, and any other index
 * forwards them to handlePlayerEvent. Both strings are fixed at construction and only read when run executes.
 */
public final class PlayerCallbackRunnable implements Runnable {
    public final int index;
    public final WebPlayerInterface player;
    public final String first;
    public final String second;

    public PlayerCallbackRunnable(WebPlayerInterface player, String first, String second, int index) {
        this.index = index;
        this.player = player;
        this.first = first;
        this.second = second;
    }

    @Override public void run() {
        switch (index) {
            case 0:
                String eventName = first;
                String eventValue = second;
                WebPlayerInterface.Companion.handleImaEvent(player, eventName, eventValue);
                return;
            default:
                String eventName2 = first;
                String eventValue2 = second;
                WebPlayerInterface.Companion.handlePlayerEvent(player, eventName2, eventValue2);
                return;
        }
    }
}
