/*
 * Turns the outcome of a location search into a view state on the view model's viewStateFlow. The
 * variant picks the branch: variant 0 takes a list of found locations, and any other variant takes
 * a Throwable.
 */
package net.sydalor.android.search;

import com.torneren.android.feature_search_location.presentation.SearchLocationViewModel;
import com.torneren.android.feature_search_location.presentation.SearchLocationViewState;

import java.util.List;
import java.util.concurrent.TimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchLocationResultHandler implements Function1 {
    // 0: handles the found locations, otherwise: handles a failure
    public final int variant;
    public final SearchLocationViewModel viewModel;

    public SearchLocationResultHandler(SearchLocationViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                {
                    List it = (List) obj;
                    // An empty result shows the empty-list message instead of an empty list, so
                    // zero locations and one or more locations lead to different states.
                    this.viewModel.viewStateFlow.setValue(it.isEmpty() ? SearchLocationViewState.ShowEmptyListMessage.INSTANCE : new SearchLocationViewState.ShowSearchedLocationList(it));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Throwable error = (Throwable) obj;
                    // The flag is true only for a TimeoutException or one of its subclasses; every
                    // other error gives false.
                    this.viewModel.viewStateFlow.setValue(new SearchLocationViewState.ShowFailureMessage(error instanceof TimeoutException));
                    return Unit.INSTANCE;
                }
        }
    }
}
