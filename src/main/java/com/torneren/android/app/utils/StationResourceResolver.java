/*
 * Gives resource ids for the station's strings and drawables. Callers read the station's name,
 * site, codes and icons through this interface instead of through R.
 */
package com.torneren.android.app.utils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * The resources that name this app's station.
 */
public interface StationResourceResolver {
    @StringRes
    int getApiStationResId();

    @StringRes
    int getAppNameResId();

    @StringRes
    int getStationWebsiteUrlResId();

    @StringRes
    int getTWCSiteCodeResId();

    @DrawableRes
    int getAppbarUpIndicatorDrawableResId();

    @DrawableRes
    int getLauncherIconResId();
}
