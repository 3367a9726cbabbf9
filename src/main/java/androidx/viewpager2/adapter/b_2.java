/*
 * Applies ViewPager2 page selection to fragment lifecycles: b reads the adapter's fragment map d,
 * its FragmentManager c and helper h, then caps the other fragments and resumes the current one in
 * a single transaction. Field e holds the item id last applied, starting at -1, so a call for an
 * unchanged page does nothing unless forced. Field d must be set before b runs, since b reads its
 * scroll state and current item; the static a finds that ViewPager2 as a RecyclerView's parent.
 */
package androidx.viewpager2.adapter;

import android.view.ViewParent;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sydalor.android.observers.StateSaver;
import net.sydalor.android.observers.ResumeListener;
import net.sydalor.android.observers.VisibilityListener;
import net.sydalor.android.support2.MultiRoleAdapter;

public final class b_2 {
    public final FragmentStateAdapter f;
    public long e;
    public StateSaver a;
    public ResumeListener b;
    public ViewPager2 d;
    public VisibilityListener c;

    public b_2(FragmentStateAdapter fragmentStateAdapter) {
        this.f = fragmentStateAdapter;
        e = -1L;
    }

    /**
     * Returns the parent when it is a ViewPager2; otherwise hands the parent to
     * MultiRoleAdapter.throwIllegalStateWithMessage and returns null only if that call returns.
     */
    public static ViewPager2 a(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        MultiRoleAdapter.throwIllegalStateWithMessage(parent,
                "Expected ViewPager2 instance. Got: ");
        return null;
    }

    // Caps every added fragment at STARTED and lets only the current item's fragment reach RESUMED.
    public final void b(boolean force) {
        FragmentStateAdapter fragmentStateAdapter = this.f;
        a_2 lifecycleHelper = fragmentStateAdapter.h;
        LongSparseArray<Fragment> longSparseArray = fragmentStateAdapter.d;
        FragmentManager fragmentManager = fragmentStateAdapter.c;
        // Bails out once state is saved, when a commit would fail, and while the scroll state is
        // not 0 (idle), so lifecycles change only after a swipe settles.
        if (fragmentManager.isStateSaved() || this.d.getScrollState() != 0)
            return;
        if (longSparseArray.isEmpty()) return;
        if (fragmentStateAdapter.getItemCount() == 0)
            return;
        int currentItem = this.d.getCurrentItem();
        if (currentItem >= fragmentStateAdapter.getItemCount())
            return;
        long itemId = fragmentStateAdapter.getItemId(currentItem);
        if (itemId == this.e && !force)
            return;
        Fragment selectedFragment = (Fragment) longSparseArray.get(itemId);
        if (selectedFragment == null || !selectedFragment.isAdded())
            return;
        // e changes only once the selected fragment is known to be added, so a page whose fragment
        // is missing is tried again on the next call.
        this.e = itemId;
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        ArrayList arrayList = new ArrayList();
        int i = 0;
        Fragment fragment = null;
        while (true) {
            if (i >= longSparseArray.size()) {
                break;
            }
            long keyAt = longSparseArray.keyAt(i);
            Fragment fragmentCurrent = (Fragment) longSparseArray.valueAt(i);
            if (fragmentCurrent.isAdded()) {
                if (keyAt != this.e) {
                    Lifecycle.State state = Lifecycle.State.STARTED;
                    beginTransaction.setMaxLifecycle(fragmentCurrent, state);
                    arrayList.add(lifecycleHelper.a(fragmentCurrent, state));
                } else {
                    fragment = fragmentCurrent;
                }
                fragmentCurrent.setMenuVisibility(keyAt == this.e);
            }
            i++;
        }
        // The current fragment's RESUMED cap is set after the loop, so its record lands last in
        // arrayList.
        if (fragment != null) {
            Lifecycle.State resumedState = Lifecycle.State.RESUMED;
            beginTransaction.setMaxLifecycle(fragment, resumedState);
            arrayList.add(lifecycleHelper.a(fragment, resumedState));
        }

        if (!beginTransaction.isEmpty()) {
            beginTransaction.commitNow();
            // Records from lifecycleHelper.a go to a_2.b only after commitNow, in reverse order,
            // so the current fragment's record is handled first; an empty transaction skips them
            // all.
            Collections.reverse(arrayList);
            for (Object record : arrayList) {
                a_2.b((List) record);
            }
        }
    }
}
