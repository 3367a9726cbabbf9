package net.sydalor.sdk.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing): the list row an ad is placed in. */
public class NativoViewHolder extends RecyclerView.ViewHolder {
    public NativoViewHolder(Context context) {
        super(new FrameLayout(context));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
