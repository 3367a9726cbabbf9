/*
 * A click listener that opens one of an on-air promo unit's URLs in a browser, through the
 * navigator the promo view holder exposes as navigatorLazy. Selector 0 opens the network news URL
 * and any other value opens the network shows URL. The URL is read from the unit when the click
 * happens.
 */
package net.sydalor.android.clicks;

import android.view.View;

import com.elnefen.magnumapi.network.model.unit.OnAirPromoUnit;
import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.feed.views.OnAirPromoViewHolder;
import com.torneren.android.app.utils.INavigator;

public final class OnAirPromoLinkClickListener implements View.OnClickListener {
    // Selects which link this listener opens.
    public final int classId;
    public final OnAirPromoViewHolder holder;
    public final HTVActivity activity;
    public final OnAirPromoUnit unit;

    public OnAirPromoLinkClickListener(OnAirPromoViewHolder onAirPromoViewHolder, HTVActivity hTVActivity, OnAirPromoUnit onAirPromoUnit, int i) {
        this.classId = i;
        this.holder = onAirPromoViewHolder;
        this.activity = hTVActivity;
        this.unit = onAirPromoUnit;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnAirPromoUnit onAirPromoUnit = this.unit;
        HTVActivity hTVActivity = this.activity;
        OnAirPromoViewHolder onAirPromoViewHolder = this.holder;
        switch (this.classId) {
            case 0:
                // The navigator is taken from the holder on each click instead of being stored in
                // this listener.
                OnAirPromoViewHolder.Companion companion = OnAirPromoViewHolder.Companion;
                ((INavigator) onAirPromoViewHolder.navigatorLazy.getValue()).launchBrowser(hTVActivity, onAirPromoUnit.getNetworkNewsUrl());
                return;
            default:
                OnAirPromoViewHolder.Companion companion2 = OnAirPromoViewHolder.Companion;
                ((INavigator) onAirPromoViewHolder.navigatorLazy.getValue()).launchBrowser(hTVActivity, onAirPromoUnit.getNetworkShowsUrl());
                return;
        }
    }
}
