package net.sydalor.sdk.ntvadtype;

import android.content.Context;
import android.view.View;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing), older API: a publisher layout for an ad. */
public interface NtvBaseInterface {
    int getLayout(Context context);

    void bindViews(View view);

    View getAdContainerView();
}
