/*
 * Shows a location-picking overlay with five single-digit ZIP boxes, a current-location row and up
 * to three recent-location rows, acting as the view side of a presenter pair. The presenter is
 * supplied through setPresenter and pushes data in through the update and setSearchBarText
 * methods. Every button and row click is forwarded back to the presenter. A hidden/shown flag is
 * kept apart from the view so that a show or hide request made without a view is applied in
 * onViewCreated.
 */
package com.torneren.android.app.feed.locationoverlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVFragment
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.ZipQueries
import com.torneren.android.app.utils.kotlinextensions.getFirstDigit
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.torneren.android.app.utils.kotlinextensions.visible

class LocationSwitcherFragment : HTVFragment(), LocationOverlay.View {

    companion object {
        const val FRAG_TAG = "LOC_SWITCHER"
    }

    private var overlayPresenter: LocationOverlay.Presenter? = null
    /**
     * Remembers the last show or hide request so updateVisibility can replay it whenever the view
     * is created.
     */
    private var shouldBeHidden = false

    /**
     * Looked up on first access, which needs the view to exist, and kept for the fragment's
     * lifetime.
     */
    private val digitBoxesArray by lazy {
        arrayOf<EditText>(
            requireView().findViewById(R.id.zipDigitOne),
            requireView().findViewById(R.id.zipDigitTwo),
            requireView().findViewById(R.id.zipDigitThree),
            requireView().findViewById(R.id.zipDigitFour),
            requireView().findViewById(R.id.zipDigitFive)
        )
    }

    /**
     * Concatenates the first digit of each box, and empty boxes add nothing, so boxes "1", "",
     * "3", "", "" give "13"; the result can be shorter than five.
     */
    private fun getCurrentInput() = digitBoxesArray.joinToString("") { it.text.toString().getFirstDigit() ?: "" }

    private fun setCurrentInput(text: String) {
        // Non-digits are dropped before the digits are spread one per box, so "12-34" fills four
        // boxes and clears the fifth; digits beyond the fifth are ignored.
        val digitsOnly = text.filter { it.isDigit() }
        digitBoxesArray.forEachIndexed { i, box -> box.setText(digitsOnly.getOrNull(i)?.toString() ?: "") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.inflate(R.layout.fragment_loc_switcher, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Visibility is restored before listeners are attached, so show() can move focus to the
        // quit button right away.
        updateVisibility()
        setupAccessibility()
        setupUserInputListeners()
    }

    private fun setupAccessibility() {
        val accessibilityElements = arrayOf(
            requireView().findViewById<TextView>(R.id.searchLocByZipTv),
            requireView().findViewById<TextView>(R.id.currentLocationLabelTv),
            requireView().findViewById<TextView>(R.id.recentLocationsLabelTv)
        )
        accessibilityElements
            .forEach { it.setAccessibilityInfo(true) }
    }

    override fun setPresenter(presenter: LocationOverlay.Presenter) {
        overlayPresenter = presenter
    }

    override fun show() {
        shouldBeHidden = false
        view?.visibility = View.VISIBLE
        // Focus and a focus event go to the quit button so that accessibility services announce
        // the overlay when it opens.
        view?.findViewById<Button>(R.id.quitTv)?.requestFocus()
        view?.findViewById<Button>(R.id.quitTv)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun hide() {
        shouldBeHidden = true
        view?.apply {
            visibility = View.GONE
            ViewUtils.hideKeyboard(this)
        }
    }
    override fun isShowing() = view?.visible ?: false

    override fun updateCurrentLocation(zipQuery: ZipQueries.ZipQuery?) {
        val locationName = getLocationName(zipQuery)
        requireView().findViewById<TextView>(R.id.currentLocationValueTv).apply {
            text = locationName
            // The query is stored as the tag so the row's click listener can hand it to the
            // presenter.
            tag = zipQuery
        }
    }

    override fun updatePreviousQueries(items: Collection<ZipQueries.ZipQuery>) {
        var isVisible = false
        arrayOf<TextView>(
            requireView().findViewById(R.id.recentLocationOneTv),
            requireView().findViewById(R.id.recentLocationTwoTv),
            requireView().findViewById(R.id.recentLocationThreeTv)
        ).forEachIndexed { i, tv ->
            val entry = items.toTypedArray().getOrNull(i)
            val locationName = getLocationName(entry)
            tv.text = locationName
            tv.tag = entry
            if (locationName.isBlank()) {
                tv.visibility = View.GONE
            } else {
                isVisible = true
                tv.visibility = View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.recentLocationsLabelTv).visible = isVisible
    }

    override fun setSearchBarText(text: String) {
        setCurrentInput(text)
    }

    override fun showMessage(msgResId: Int) {
        Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show()
    }

    private fun setupUserInputListeners() {
        // consume clicks anywhere behind the content so they can't pass through the overlay
        view?.setOnClickListener { }

        requireView().findViewById<Button>(R.id.quitTv).setOnClickListener {
            overlayPresenter?.onQuitClicked()
        }

        requireView().findViewById<Button>(R.id.locateMeTv).setOnClickListener {
            overlayPresenter?.onGetCurrentLocationClicked()
        }

        digitBoxesArray.forEach {
            // Each box's watcher re-checks the search button state after its digit changes.
            DigitBoxTextWatcher(it) {
                afterDigitChanged()
            }.startWatching()
        }

        requireView().findViewById<Button>(R.id.searchMagTv).setOnClickListener {
            // Passes whatever digits are present with a null second argument; afterDigitChanged
            // enables this button only when five digits are entered.
            val query = ZipQueries.ZipQuery(getCurrentInput(), null)
            overlayPresenter?.onZipSelected(query)
        }

        arrayOf(
            requireView().findViewById<TextView>(R.id.currentLocationValueTv),
            requireView().findViewById<TextView>(R.id.recentLocationOneTv),
            requireView().findViewById<TextView>(R.id.recentLocationTwoTv),
            requireView().findViewById<TextView>(R.id.recentLocationThreeTv)
        ).forEach {
            // A row whose tag is not a ZipQuery, such as one given a null query, ignores the
            // click.
            it.setOnClickListener { view ->
                (view.tag as? ZipQueries.ZipQuery)?.let { zipQuery ->
                    overlayPresenter?.onZipSelected(zipQuery)
                }
            }
        }
    }

    private fun getLocationName(zipQuery: ZipQueries.ZipQuery?): String {
        val zip = zipQuery?.zip
        // A blank or missing zip yields "", which hides recent rows; otherwise the name is
        // prefixed, e.g. "Springfield" and "12345" give "Springfield 12345", or just "12345"
        // without a name.
        return if (zip.isNullOrBlank()) {
            ""
        } else {
            val locName = zipQuery?.locationName
            if (locName.isNullOrBlank()) {
                zip
            } else {
                "$locName $zip"
            }
        }
    }

    private fun afterDigitChanged() {
        val zip = getCurrentInput()
        // The length reaches five only when every box holds a digit.
        requireView().findViewById<Button>(R.id.searchMagTv).isEnabled = (zip.length == 5)
    }

    private fun updateVisibility() {
        if (shouldBeHidden) {
            hide()
        } else {
            show()
        }
    }
}
