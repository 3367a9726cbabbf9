/*
 * Places the measured child at the layout origin inside a graphics layer. The layer's properties
 * come from a PullToRefreshLayerBlock built from the same state, enabled flag, offset, size and
 * shape that the measure step captured.
 */
package net.sydalor.android.pulltorefresh

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Placeable

class PullToRefreshPlacementLambda
constructor(private val measurablePlaceable: Placeable, private val state: PullToRefreshState,
                     private val enabled: Boolean,
                     private val indicatorOffset: Float,
                     private val indicatorSize: Float,
                     private val shape: Shape) : (Placeable.PlacementScope) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    public override fun invoke(placementScope: Placeable.PlacementScope) {
        // Position (0, 0) and zIndex 0 keep the child where the measured layout already sits, so
        // only the layer block changes how it is drawn.
        placementScope.placeWithLayer(
            measurablePlaceable,
            x = 0,
            y = 0,
            zIndex = 0.0f,
            layerBlock =
                PullToRefreshLayerBlock(state,
                    enabled,
                    indicatorOffset,
                    indicatorSize,
                    shape),
        )
    }
}
