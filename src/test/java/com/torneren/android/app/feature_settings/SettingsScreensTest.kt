/*
 * Opens the settings, push settings and push customization activities and drives their Compose
 * trees through composeNodes, picking nodes by test tag, by text or by toggle state. The tests
 * read and write the Koin-held stores (ApiModeStore, ArticleDetailSettings, QuietModePushSettings)
 * to check what each tap changed. The node list is fetched again after a tap wherever the new
 * state is read.
 */
package com.torneren.android.app.feature_settings

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.torneren.android.app.feature_settings.ui.push.PushCustomizationsActivity
import com.torneren.android.app.feature_settings.ui.push.PushSettingsActivity
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.QuietModePushSettings
import com.torneren.android.click
import com.torneren.android.composeNodes
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest : KoinComponent {
    /**
     * first throws if no node carries the tag, and that failure ends the test.
     */
    private fun List<SemanticsNode>.tagged(tag: String) = first { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == tag }
    /**
     * The value is null for nodes without toggle semantics, which is how switches are told apart
     * from other nodes.
     */
    private val SemanticsNode.toggle get() = config.getOrElseNullable(SemanticsProperties.ToggleableState) { null }

    @Test
    fun eightTapsOnTheVersionSwitchTheApiModeAndTheAutoplayToggleIsKept() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("prod", get<ApiModeStore>().getApiMode())
        assertEquals(listOf("Version 5.8.34"), composeNodes(activity.window).tagged("settings_version_label").texts)
        // Nodes are read again before each tap, because a tap can recompose the tree.
        repeat(8) { composeNodes(activity.window).tagged("settings_version_label").click() }
        assertEquals("stage", get<ApiModeStore>().getApiMode())
        val texts = composeNodes(activity.window).flatMap { it.texts }
        assertTrue(texts.toString(), "stage" in texts)

        val autoplay = get<ArticleDetailSettings>().isAutoplayVideoEnabled
        // The first toggleable node on this screen is taken as the autoplay switch, and only the
        // flip of the setting is checked.
        composeNodes(activity.window).first { it.toggle != null }.click()
        assertEquals(!autoplay, get<ArticleDetailSettings>().isAutoplayVideoEnabled)
        // The switch's frames run out here: a frame still awaited at a test's end holds back Compose's frames in later tests.
        composeNodes(activity.window)
    }

    @Test
    fun quietHoursSwitchOpensTheTimePickerAndDoneShowsTheRangeUnderTheRow() {
        val quietMode = get<QuietModePushSettings>()
        // The picker starts from the stored range, off until Done. Equal start and end times make the whole day quiet.
        quietMode.startTimePush = "07:30"
        quietMode.endTimePush = "07:30"
        val activity = Robolectric.buildActivity(PushSettingsActivity::class.java).setup().get()
        val rows = composeNodes(activity.window)
        val quietRow = rows.tagged("push_quiet_mode_switch")
        assertEquals(listOf(ToggleableState.On, ToggleableState.On, ToggleableState.On, ToggleableState.Off), rows.mapNotNull { it.toggle })

        quietRow.children.first { it.toggle != null }.click()
        // Reading the tree again lets the tap's work run, so the time picker dialog exists before
        // getLatestDialog is called.
        composeNodes(activity.window)
        composeNodes(ShadowDialog.getLatestDialog().window!!).first { "Done" in it.texts }.click()
        assertTrue(quietMode.pushQuietModeEnabled)
        // This holds at any clock time, because the stored range spans the whole day.
        assertTrue(HtvDateUtils.isInQuietTimeRange())
        val row = composeNodes(activity.window).tagged("push_quiet_mode_switch")
        // The row's own texts come first and its children's follow, which gives the title and then
        // the range in 12-hour form.
        assertEquals(listOf("Quiet hours", "07:30 AM - 07:30 AM"), (listOf(row) + row.children).flatMap { it.texts })

        // Switched off again, pushes are no longer silenced.
        row.children.first { it.toggle != null }.click()
        composeNodes(activity.window)
        assertFalse(HtvDateUtils.isInQuietTimeRange())
    }

    @Test
    fun alertCustomizationScreenListsTheSubscriptionGroupsOfTheAppConfig() {
        val activity = Robolectric.buildActivity(PushCustomizationsActivity::class.java).setup().get()
        val texts = composeNodes(activity.window).flatMap { it.texts }
        // The group names come from the app config that the test Application loads, and
        // containsAll ignores other texts and their order.
        assertTrue(texts.toString(), texts.containsAll(listOf("Severe Weather", "Breaking News")))
    }
}
