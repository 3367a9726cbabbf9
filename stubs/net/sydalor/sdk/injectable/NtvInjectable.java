package net.sydalor.sdk.injectable;

import android.content.Context;
import android.view.View;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing): a publisher layout an ad is injected into. */
public interface NtvInjectable {
    View getView();

    void bindViews(View view);

    int getLayout(Context context);
}
