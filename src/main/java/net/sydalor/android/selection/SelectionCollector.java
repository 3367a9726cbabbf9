/*
 * A flow collector that applies emitted values to a Compose TextFieldSelectionState, with the mode
 * choosing one of two reactions. Mode 0 ignores the value and hides the cursor handle and text
 * toolbar. Any other mode expects a nullable Rect: it shows the toolbar at that Rect, or calls f()
 * when the Rect is null.
 */
package net.sydalor.android.selection;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import net.sydalor.android.coroutines.CoroutineIntrinsics;

public final class SelectionCollector implements FlowCollector {

    public final int mode;
    public final TextFieldSelectionState selectionState;

    public SelectionCollector(TextFieldSelectionState textFieldSelectionState, int i) {
        this.mode = i;
        this.selectionState = textFieldSelectionState;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Mode 0 acts on every emission whatever its value, so each one resets the handle
                // and toolbar to hidden.
                TextFieldSelectionState textFieldSelectionState = this.selectionState;
                textFieldSelectionState.setShowCursorHandle(false);
                textFieldSelectionState.updateTextToolbarState(TextToolbarState.None);
                return Unit.INSTANCE;
            default:
                TextFieldSelectionState textFieldSelectionState2 = this.selectionState;
                // Showing the toolbar for a non-null Rect may suspend. If it does, the
                // COROUTINE_SUSPENDED marker must be returned unchanged so the flow resumes later;
                // otherwise the emission completes with Unit.
                if (((Rect) value) != null) {
                    Object showTextToolbar = TextFieldSelectionState._access$showTextToolbar(textFieldSelectionState2, (Rect) value, continuation);
                    if (showTextToolbar != CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
                        return Unit.INSTANCE;
                    }
                    return showTextToolbar;
                }
                // Reached only when the emitted Rect is null. The same collector calls this
                // instead of showing the toolbar.
                textFieldSelectionState2.f();
                return Unit.INSTANCE;
        }
    }
}
