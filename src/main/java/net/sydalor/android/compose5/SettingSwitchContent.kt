/*
 * Shows a Material switch whose colours are built from two supplied thumb colours and the shared
 * onSurfaceColor, held inside a two-argument function object that passes the composer and change
 * flags to the stored composable.
 */
package net.sydalor.android.compose5

import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.torneren.android.app.feature_settings.ui.compose.onSurfaceColor

internal class SettingSwitchContent(
	private val checked: Boolean,
	private val onCheckedChange: ((Boolean) -> Unit)?,
	private val enabled: Boolean,
	private val thumbColor: Color,
	private val uncheckedThumbColor: Color,
) : Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, changed: Int) {
		// A composable lambda compiles to a function taking the composer and change flags.
		@Suppress("UNCHECKED_CAST")
		(content as (Composer?, Int) -> Unit)(composer, changed)
	}

	private val content: @Composable () -> Unit = {

		val switchColors = SwitchDefaults.colors(
			checkedThumbColor = thumbColor,
			checkedTrackColor = thumbColor.copy(alpha = 0.5f),
			uncheckedThumbColor = uncheckedThumbColor,
			uncheckedTrackColor = onSurfaceColor,
			disabledCheckedThumbColor = onSurfaceColor,
			disabledCheckedTrackColor = onSurfaceColor.copy(alpha = 0.5f),
			disabledUncheckedThumbColor = onSurfaceColor.copy(alpha = 0.7f),
			disabledUncheckedTrackColor = onSurfaceColor.copy(alpha = 0.5f),
		)

		Switch(
			checked = checked,
			onCheckedChange = onCheckedChange,
			enabled = enabled,
			colors = switchColors
		)
	}
}
