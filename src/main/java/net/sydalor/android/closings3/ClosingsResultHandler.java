/*
 * Kotlin callback that applies the outcome of a closings lookup to a ClosingsViewModel, with one
 * instance per path chosen by kind. It always returns Unit, and an input of the wrong type for the
 * chosen kind fails with ClassCastException.
 */
package net.sydalor.android.closings3;

import com.elnefen.magnumapi.network.exception.ApiTimeoutException;
import com.torneren.android.feature_closings.domain.models.ClosingsDetails;
import com.torneren.android.feature_closings.presentation.ClosingsViewModel;
import com.torneren.android.feature_closings.presentation.ClosingsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClosingsResultHandler implements Function1 {
    // 0 handles loaded details, any other value handles a failure
    public final int kind;
    public final ClosingsViewModel model;

    public ClosingsResultHandler(ClosingsViewModel model, int kind){
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0: {
                var closingsDetails = (ClosingsDetails) o;
                model.closingsDetails.setValue(closingsDetails);
                // The details are stored before the view state is set. An empty closings list
                // picks the no-closings message; otherwise the list state carries the same details
                // object.
                model.viewState.setValue(closingsDetails.getClosingsList().isEmpty() ? ClosingsViewState.ShowNoClosingsMessage.INSTANCE : new ClosingsViewState.ShowClosingListAndSearchMessage(closingsDetails));
                return Unit.INSTANCE;
            }
            default: {
                var error = (Throwable) o;
                // Only whether the error is an ApiTimeoutException is kept, so a timeout can be
                // told apart from any other failure; a null error counts as not a timeout.
                model.viewState.setValue(new ClosingsViewState.ShowFailureMessage(error instanceof ApiTimeoutException));
                return Unit.INSTANCE;
            }
        }
    }
}
