/*
 * Measures one child at the incoming constraints and reports a layout exactly the child's size. It
 * then hands the pull-to-refresh state, enabled flag, indicator offset, indicator size and shape
 * on to a placement function that positions the child.
 */
package net.sydalor.android.pulltorefresh

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

class PullToRefreshMeasureLambda
constructor(private val state: PullToRefreshState,
    private val enabled: Boolean,
    private val indicatorOffset: Float,
    private val indicatorSize: Float,
    private val shape: Shape) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    public override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The child gets the parent's constraints unchanged, so this layout adds no extra space
        // for the indicator.
        val measurablePlaceable = measurable.measure(constraints = constraints)
        return measureScope.layout(
            width = measurablePlaceable.width,
            height = measurablePlaceable.height,
            placementBlock = PullToRefreshPlacementLambda(measurablePlaceable,
                state,
                enabled,
                indicatorOffset,
                indicatorSize,
                shape),
        )
    }
}
