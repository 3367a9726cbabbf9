package androidx.window.extensions.area;

import androidx.window.extensions.core.util.function.Consumer;

/**
 * Stand-in for the OEM window extensions' rear-display component (androidx.window.extensions:extensions,
 * not served; a foldable device supplies it, none does here).
 */
public interface WindowAreaComponent {
    void addRearDisplayStatusListener(Consumer<Integer> consumer);

    void removeRearDisplayStatusListener(Consumer<Integer> consumer);

    void addRearDisplayPresentationStatusListener(Consumer<ExtensionWindowAreaStatus> consumer);

    void removeRearDisplayPresentationStatusListener(Consumer<ExtensionWindowAreaStatus> consumer);
}
