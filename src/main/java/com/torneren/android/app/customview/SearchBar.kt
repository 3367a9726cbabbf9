/*
 * A search input view that inflates its own layout and passes user actions to an optional
 * SearchInterface, keeping no query state of its own. Each edit resets pagination and passes the
 * trimmed text to setQuery. The same edit enables searchMenuItem only while that trimmed text is
 * non-empty. A search starts from the execute button or from the keyboard's search action, which
 * first resets the search UI. Both searchInterface and searchMenuItem are assigned from outside
 * after construction, and while they are null their events are dropped through the safe calls.
 */
package com.torneren.android.app.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.torneren.android.app.R
import com.torneren.android.app.activity.SearchInterface
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var queryEditText: EditText
    private lateinit var queryReset: TextView
    private lateinit var executeSearchBt: Button

    /**
     * Optional; while set, it tracks the trimmed query, enabled when non-empty and disabled when
     * empty.
     */
    var searchMenuItem: MenuItem? = null
    var searchInterface: SearchInterface? = null

    /**
     * Order matters: setupViews assigns the lateinit fields that setupTextInputListeners uses, so
     * swapping the calls would throw UninitializedPropertyAccessException.
     */
    init {
        LinearLayout.inflate(context, R.layout.include_searchbar, this)
        setupViews()
        setupTextInputListeners()
    }

    private fun setupViews() {
        queryEditText = findViewById(R.id.searchEdit)
        queryReset = findViewById(R.id.search_query_reset)
        executeSearchBt = findViewById(R.id.searchExecuteBt)
    }

    private fun setupTextInputListeners() {

        queryReset.setOnClickListener {
            searchInterface?.resetQuery()
            // setText fires the TextWatcher below, so clearing also resets pagination, sends an
            // empty query and disables the menu item.
            queryEditText.setText(null)
            ViewUtils.showKeyboard(context, queryEditText)
        }

        executeSearchBt.setOnClickListener {
            searchInterface?.doSearch()
        }

        // Consumes only the IME search action; returning false for other actions leaves them to
        // the default handling.
        queryEditText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchInterface?.resetSearchUi()
                searchInterface?.doSearch()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

        queryEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every change, including programmatic ones such as the reset button's
                // setText.
                searchInterface?.resetPagination()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Timber.tag applies only to the next log call, so it must come right before
                // Timber.v.
                Timber.tag(LOG_TAG)
                Timber.v(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                val value = s.toString()

                // Trim leading and trailing whitespace/control characters
                var start = 0
                var end = value.length - 1
                var startFound = false
                // Example: "  ab \n" (length 6) moves start to 2, then end goes 5→4→3 and stops at
                // 'b', giving "ab". All-blank input moves start past end and yields "", and empty
                // input never enters the loop.
                while (start <= end) {
                    val p = if (startFound) end else start
                    // Any char at or below U+0020 counts as trimmable, the same cut String.trim()
                    // uses.
                    val st = value[p] <= ' '
                    if (!startFound) {
                        if (!st) {
                            startFound = true
                        } else {
                            start++
                        }
                    } else {
                        if (!st) {
                            break
                        }
                        end--
                    }
                }
                val s1 = value.subSequence(start, end + 1).toString()
                searchInterface?.setQuery(s1)

                // An all-blank query counts as empty, so typing only spaces also disables search
                // and resets the results UI.
                if (s1.isEmpty()) {
                    searchMenuItem?.isEnabled = false
                    searchInterface?.resetSearchUi()
                } else {
                    searchMenuItem?.isEnabled = true
                }
            }
        })
    }

    fun hideKeyboard() {
        ViewUtils.hideKeyboard(queryEditText)
    }

    fun toggleSearchButtonVisibility(show: Boolean) {
        // GONE also frees the button's layout space, unlike INVISIBLE.
        executeSearchBt.visibility = if (show) View.VISIBLE else View.GONE
    }

}
