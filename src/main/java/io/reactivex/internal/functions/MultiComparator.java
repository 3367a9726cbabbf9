/*
 * One Comparator whose kind, fixed at construction, selects an ordering in compare(). The
 * orderings cover natural order, the threetenbp date and time types, strings and arrays by length,
 * and single fields of views, tasks, features, scopes and other item types. Each branch casts both
 * arguments to the type it expects, so arguments of another type throw ClassCastException. The
 * four static instances hold the kinds for the request-configuration list, Long values, features
 * and scopes; callers create other kinds through the constructor.
 */
package io.reactivex.internal.functions;

import android.os.Parcelable;
import android.view.View;

import androidx.constraintlayout.core.SolverVariable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestTask;
import com.facebook.imagepipeline.common.Priority;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.sydalor.android.images.PrioritizedRequest;
import net.sydalor.android.levels.LeveledItem;
import net.sydalor.android.ordering.OrderedItem;
import net.sydalor.android.ranking.RankedItem;
import net.sydalor.android.recycler.IndexedEntry;
import net.sydalor.android.recycler.RecyclerTask;
import net.sydalor.android.scoring.ScoredItem;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.chrono.ChronoLocalDate;
import org.threeten.bp.chrono.ChronoLocalDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;
import org.threeten.bp.jdk8.Jdk8Methods;

public final class MultiComparator implements Comparator {

    public static final MultiComparator requestConfigOrder;
    public static final MultiComparator longOrder;
    public static final MultiComparator featureOrder;
    public static final MultiComparator scopeOrder;
    /**
     * Selects the branch of compare(). Any value without its own case, including negatives and
     * values above 27, falls to the view elevation ordering.
     */
    public final int kind;

    public MultiComparator(int kind) {

        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // This default of 0 is returned by the Runnable branch when neither argument is a
        // RequestTask, and by the elevation branch when both Z values are equal.
        int result = 0;
        // This default of 1 is what the priority branch returns when the priorities differ and the
        // first request has the lower ordinal.
        int result2 = 1;
        switch (kind) {
            case 0:
                // Natural ordering. Kinds 4 and 27 do the same, and all three throw
                // ClassCastException if the first argument is not Comparable.
                return ((Comparable) first).compareTo(second);
            case 1: {
                String stringA = (String) second;
                String stringB = (String) first;
                // Strings rank by their position in this list, and the result is index(first) -
                // index(second). An absent string has index -1, so it sorts before every listed
                // one: with first absent and second at index 2, the result is -1 - 2 = -3.
                List configList = RequestConfiguration.zza;
                return configList.indexOf(stringB) - configList.indexOf(stringA);
            }
            case 2: {
                View viewOne = (View) first;
                View viewTwo = (View) second;
                // Views are ordered by their top edge, smallest first.
                return viewOne.getTop() - viewTwo.getTop();
            }
            case 3:
                // Both values are unboxed, so a null Long throws NullPointerException.
                return Long.compare((Long) first, (Long) second);
            case 4:
                return ((Comparable) first).compareTo((Comparable) second);
            case 5: {
                OffsetDateTime odt1 = (OffsetDateTime) first;
                OffsetDateTime odt2 = (OffsetDateTime) second;
                // Compares the instant, epoch seconds first and then the nanosecond, so values
                // with different offsets but the same instant compare equal.
                int cmp = Jdk8Methods.compareLongs(odt1.toEpochSecond(), odt2.toEpochSecond());
                return cmp == 0 ? Jdk8Methods.compareLongs((long) odt1.getNano(), (long) odt2.getNano()) : cmp;
            }
            case 6:
                return ((OrderedItem) first).order - ((OrderedItem) second).order;
            case 7: {
                PrioritizedRequest lhs = (PrioritizedRequest) first;
                PrioritizedRequest rhs = (PrioritizedRequest) second;
                Priority lhsPriority = lhs.request.getPriority();
                Priority rhsPriority = rhs.request.getPriority();
                // With the same priority, the smaller weight sorts first. With different
                // priorities, the higher ordinal sorts first (-1); otherwise result2 keeps its
                // default of 1.
                if (lhsPriority == rhsPriority) {
                    result2 = Double.compare(lhs.weight, rhs.weight);
                } else if (lhsPriority.ordinal() > rhsPriority.ordinal()) {
                    result2 = -1;
                }

                return result2;
            }
            case 8:
                // Dates are ordered by their epoch-day count, earliest first.
                return Jdk8Methods.compareLongs(((ChronoLocalDate) first).toEpochDay(), ((ChronoLocalDate) second).toEpochDay());
            case 9: {
                ChronoLocalDateTime dt1 = (ChronoLocalDateTime) first;
                ChronoLocalDateTime dt2 = (ChronoLocalDateTime) second;
                // The date part is compared by epoch day; only when that ties does the time of
                // day, in nanoseconds, decide.
                int cmp = Jdk8Methods.compareLongs(dt1.toLocalDate().toEpochDay(), dt2.toLocalDate().toEpochDay());
                return cmp == 0 ? Jdk8Methods.compareLongs(dt1.toLocalTime().toNanoOfDay(), dt2.toLocalTime().toNanoOfDay()) : cmp;
            }
            case 10: {
                ChronoZonedDateTime dt1 = (ChronoZonedDateTime) first;
                ChronoZonedDateTime dt2 = (ChronoZonedDateTime) second;
                // The instant is compared by epoch second; on a tie, the local time's nano-of-day
                // decides.
                int cmp = Jdk8Methods.compareLongs(dt1.toEpochSecond(), dt2.toEpochSecond());
                return cmp == 0 ? Jdk8Methods.compareLongs(dt1.toLocalTime().toNanoOfDay(), dt2.toLocalTime().toNanoOfDay()) : cmp;
            }
            case 11: {
                Runnable r1 = (Runnable) first;
                Runnable r2 = (Runnable) second;
                // RequestTask instances sort after other Runnables: a RequestTask first argument
                // against a plain Runnable gives 1, and the reverse gives -1. Two RequestTasks use
                // their own compareTo, and two plain Runnables compare as equal.
                if (r1 instanceof RequestTask) {
                    result = r2 instanceof RequestTask ?
                            ((RequestTask) r1).compareTo((RequestTask) r2) :
                            1;
                } else if (r2 instanceof RequestTask) {
                    result = -1;
                }

                return result;
            }
            case 12: {
                Feature lhsFeature = (Feature) first;
                Feature rhsFeature = (Feature) second;
                Parcelable.Creator<ApiFeatureRequest> creator = ApiFeatureRequest.CREATOR;
                // Orders by feature name; versions are compared numerically only when the names
                // match.
                return !lhsFeature.getName().equals(rhsFeature.getName()) ? lhsFeature.getName().compareTo(rhsFeature.getName()) :
                        Long.compare(lhsFeature.getVersion(), rhsFeature.getVersion());
            }
            case 13: {
                String lhsText = (String) first;
                String rhsText = (String) second;
                // Shorter strings come first, and equal lengths fall back to lexicographic order,
                // e.g. "ab" before "abc" and "ab" before "ac".
                return lhsText.length() == rhsText.length() ? lhsText.compareTo(rhsText) : lhsText.length() - rhsText.length();
            }
            case 14: {
                String lhsText = (String) first;
                String rhsText = (String) second;
                // Reverses kind 13 on length: for "abc" against "ab", lengthDelta is 2 - 3 = -1,
                // so the longer string sorts first. Equal lengths still compare lexicographically.
                int lengthDelta = rhsText.length() - lhsText.length();
                return lengthDelta == 0 ? lhsText.compareTo(rhsText) : lengthDelta;
            }
            case 15: {
                Map.Entry lhsEntry = (Map.Entry) first;
                Map.Entry rhsEntry = (Map.Entry) second;
                // Entries with longer String keys sort first; keys of equal length compare as
                // equal.
                return (((String) rhsEntry.getKey()).length() - ((String) lhsEntry.getKey()).length());
            }
            case 16: {
                int[] lhsValues = (int[]) first;
                int[] rhsValues = (int[]) second;
                // Only element 0 is compared, so each array needs at least one element, and the
                // remaining elements do not affect the order.
                return lhsValues[0] - rhsValues[0];
            }
            case 17: {
                byte[] rhs = (byte[]) first;
                byte[] lhs = (byte[]) second;
                // The result is the first array's length minus the second's, so shorter arrays
                // sort first.
                return rhs.length - lhs.length;
            }
            case 18: {
                IndexedEntry lhs = (IndexedEntry) first;
                IndexedEntry rhs = (IndexedEntry) second;
                // Ascending index.
                return lhs.index - rhs.index;
            }
            case 19: {
                RecyclerTask lhsTask = (RecyclerTask) first;
                RecyclerTask rhsTask = (RecyclerTask) second;
                RecyclerView lhsView = lhsTask.recyclerView;
                // Tasks without a view go last, urgent ones first.
                if ((lhsView == null) != (rhsTask.recyclerView == null)) {
                    return lhsView == null ? 1 : -1;
                }
                if (lhsTask.urgent != rhsTask.urgent) {
                    return lhsTask.urgent ? -1 : 1;
                }
                // Higher weight comes first, then smaller distance. For example, weights 5 (first)
                // and 3 (second) give 3 - 5 = -2, which places the weight-5 task ahead.
                int delta = rhsTask.weight - lhsTask.weight;
                if (delta != 0) {
                    return delta;
                }
                return lhsTask.distance - rhsTask.distance;
            }
            case 20: {
                SolverVariable a = (SolverVariable) first;
                SolverVariable b = (SolverVariable) second;
                // Ascending id.
                return a.id - b.id;
            }
            case 21: {
                RankedItem lhsItem = (RankedItem) first;
                RankedItem rhsItem = (RankedItem) second;
                // Ascending rank.
                return Integer.compare(lhsItem.rank, rhsItem.rank);
            }
            case 22: {
                Scope lhsScope = (Scope) first;
                Scope rhsScope = (Scope) second;
                Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
                // Scopes are ordered by their scope URI string; kind 23 gives the same result.
                return lhsScope.getScopeUri().compareTo(rhsScope.getScopeUri());
            }
            case 23:
                return (((Scope) first).getScopeUri().compareTo(((Scope) second).getScopeUri()));
            case 24: {
                androidx.palette.graphics.a_2 lhsItem = (androidx.palette.graphics.a_2) first;
                androidx.palette.graphics.a_2 rhsItem = (androidx.palette.graphics.a_2) second;
                // Descending by each item's b() value.
                return rhsItem.b() - lhsItem.b();
            }
            case 25: {
                LeveledItem lhs = (LeveledItem) first;
                LeveledItem rhs = (LeveledItem) second;
                // Ascending level.
                return lhs.level - rhs.level;
            }
            case 26: {
                ScoredItem lhsItem = (ScoredItem) first;
                ScoredItem rhsItem = (ScoredItem) second;
                // The arguments are swapped in Double.compare, so the highest score comes first.
                return Double.compare(rhsItem.score, lhsItem.score);
            }
            case 27:
                return ((Comparable) first).compareTo((Comparable) second);
            default: {
                View firstView = (View) first;
                View secondView = (View) second;
                // Higher Z elevation comes first; equal elevations return the default of 0.
                float firstZ = ViewCompat.getZ(firstView);
                float secondZ = ViewCompat.getZ(secondView);
                if (firstZ > secondZ) {
                    result = -1;
                } else if (firstZ < secondZ) {
                    result = 1;
                }

                return result;
            }
        }
    }

    static {

        // The kinds chosen here select the request-config list, Long, Feature and Scope branches
        // of compare().
        requestConfigOrder = new MultiComparator(1);
        longOrder = new MultiComparator(3);
        featureOrder = new MultiComparator(12);
        scopeOrder = new MultiComparator(22);
    }
}
