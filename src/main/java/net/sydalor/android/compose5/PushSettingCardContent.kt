/*
 * Draws one settings row with a text block on the left and a switch on the right, as a
 * column-scope composable held inside a three-argument function object. The constructor captures
 * every input. invoke passes the scope, composer and change flags to the stored lambda, which
 * reads those captured values only while composing.
 */
package net.sydalor.android.compose5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.torneren.android.app.feature_settings.ui.compose.SettingSwitch
import com.torneren.android.app.feature_settings.ui.compose.bodyFontSize
import com.torneren.android.app.feature_settings.ui.compose.captionFontSize
import com.torneren.android.app.feature_settings.ui.compose.contentSpacing
import com.torneren.android.app.feature_settings.ui.compose.sectionTitleColor
import com.torneren.android.app.feature_settings.ui.compose.settingRowHeight

/**
 * Every input is a constructor val, so showing different values takes a new instance; a null
 * onSwitchClick leaves the switch with no change handler.
 */
internal class PushSettingCardContent(
	private val modifier: Modifier,
	private val enabled: Boolean,
	private val onClick: () -> Unit,
	private val onSwitchClick: (() -> Unit)?,
	private val title: String?,
	private val description: String,
	private val checked: Boolean,
) : Function3<ColumnScope, Composer?, Int, Unit> {
	override fun invoke(
		scope: ColumnScope,
		composer: Composer?,
		changed: Int,
	) {
		// A composable lambda compiles to a function taking the composer and change flags; the
		// instance implements every arity, so a cast to a function type would be read as arity 2.
		(content as ComposableLambda).invoke(scope, composer!!, changed)
	}

	private val content: @Composable ColumnScope.() -> Unit = {

		val textColor = if (enabled) {
			MaterialTheme.colorScheme.onSurface
		} else {
			// A disabled row draws its description at 38% of onSurface, while the title line below
			// keeps sectionTitleColor in both states.
			MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
		}

		val checkedChanged = remember(onSwitchClick) {
			// Turns the no-argument switch callback into the Boolean handler the switch expects
			// and ignores the new value; keying remember on onSwitchClick keeps one handler
			// instance across recompositions until that callback changes, and a null callback
			// gives a null handler.
			onSwitchClick?.let { switch ->
				{ _: Boolean -> switch() }
			}
		}

		Row(
			modifier = modifier
				.fillMaxWidth()
				.heightIn(min = settingRowHeight)
				.clickable(enabled = enabled, onClick = onClick)
				.padding(contentSpacing)
				.semantics {
					// The accessibility click action runs onSwitchClick rather than the row's
					// onClick, and it returns true, reporting the action as handled even when
					// onSwitchClick is null.
					onClick {
						onSwitchClick?.invoke()
						true
					}
				},
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {

			// A null or blank title takes the single-text branch; otherwise the isNullOrBlank
			// contract lets title be used below as a non-null String.
			if (!title.isNullOrBlank()) {
				Column(
					modifier = Modifier.weight(1f),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					// The description is drawn first in body size, and the title sits under it in
					// caption size.
					Text(
						text = description,
						color = textColor,
						fontSize = bodyFontSize
					)
					Spacer(modifier = Modifier.height(smallSpacing))
					Text(
						text = title,
						color = sectionTitleColor,
						fontSize = captionFontSize
					)
				}
			} else {
				// Weight 1 gives the text whatever width the switch leaves, so long text wraps and
				// the switch stays at the end of the row.
				Text(
					text = description,
					modifier = Modifier
						.weight(1f),
					color = textColor,
					fontSize = bodyFontSize
				)
			}

			SettingSwitch(
				checked = checked,
				enabled = enabled,
				onCheckedChange = checkedChanged
			)
		}
	}
}

/**
 * Vertical gap between the description line and the title line.
 */
private val smallSpacing = 4.dp
