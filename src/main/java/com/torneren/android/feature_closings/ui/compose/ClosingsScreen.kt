/*
 * Shows the closings screen: it turns the view model's state and search text into a loading view,
 * an empty view, an error view with retry, or a search bar above a list of closings.
 * ClosingsScreen reads the view model's state stream and search query and passes plain values and
 * callbacks to ClosingsScreenContent, which picks one view per state. Typing in the search bar
 * sends each new string back through setSearchQuery, and the field shows whatever query the view
 * model then emits. The list mixes letter headers with institution rows, and each row keeps its
 * own expanded flag.
 */
package com.torneren.android.feature_closings.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torneren.android.app.ui.compose.ErrorView
import com.torneren.android.app.ui.compose.FontAwesomeText
import com.torneren.android.app.ui.compose.LoadingView
import com.torneren.android.feature_closings.domain.models.ClosingsDetails
import com.torneren.android.feature_closings.domain.models.ClosingsListItem
import com.torneren.android.feature_closings.presentation.ClosingsViewModel
import com.torneren.android.feature_closings.presentation.ClosingsViewState
import torneren.android.feature_common.R
import org.koin.androidx.compose.koinViewModel

/**
 * Shared palette for every part of this screen, so the search box, dividers and empty view use the
 * same grays.
 */
private val ClosingsGray = Color(0xFF666666)
private val ClosingsLightGray = Color(0xFF999999)
private val ClosingsBorderGray = Color(0xFFCCCCCC)
private val ClosingsBackground = Color(0xFFEEEEEE)
private val ClosingsTextColor = Color(0xFF222222)

/**
 * Binds the Koin-supplied view model to the content composable; all state lives in the view model,
 * and this function only observes it and forwards events.
 */
@Composable
fun ClosingsScreen(
    viewModel: ClosingsViewModel = koinViewModel()
) {
    // Until the LiveData delivers its first value, the screen renders the Loading state given here
    // as the initial value.
    val viewState by viewModel.viewState.observeAsState(ClosingsViewState.Loading)
    // collectAsState with no initial argument reads the StateFlow's current value, so the field is
    // never blank for a frame when a query already exists.
    val searchQuery by viewModel.searchQuery.collectAsState()

    ClosingsScreenContent(
        state = viewState,
        searchQuery = searchQuery,
        onSearchQueryChange = viewModel::setSearchQuery,
        onRefresh = viewModel::fetchClosings
    )
}

/**
 * Takes plain state and callbacks, so it can be rendered without a view model; the defaults make
 * the search field inert and the retry a no-op.
 */
@Composable
fun ClosingsScreenContent(
    state: ClosingsViewState,
    searchQuery: String = "",
    onSearchQueryChange: (String) -> Unit = {},
    onRefresh: () -> Unit = {}
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .testTag("closings_screen"),
        color = Color.White
    ) {
        // Exactly one full-screen child is shown per state; only the list state receives the
        // search query and its change callback.
        when (state) {
            is ClosingsViewState.Loading -> LoadingView(tag = "closings_loading_view")
            is ClosingsViewState.ShowNoClosingsMessage -> NoClosingsView()
            is ClosingsViewState.ShowFailureMessage -> ErrorView(
                text = stringResource(
                    if (state.isTimeOut) R.string.loading_timeout_text else R.string.loading_error_text
                ),
                onClick = onRefresh,
                tag = if (state.isTimeOut) "closings_error_timeout_view" else "closings_error_view"
            )
            is ClosingsViewState.ShowClosingListAndSearchMessage ->
                ClosingsContent(state.data, searchQuery, onSearchQueryChange)
        }
    }
}

/**
 * Renders one letter divider row in bold gray above the institutions that follow it.
 */
@Composable
private fun ClosingHeaderItem(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 4.dp)
            .semantics {
                // Marks the letter as a heading so accessibility services can jump between letter
                // groups.
                heading()
            }
            .testTag("closing_header_letter"),
        color = ClosingsGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Renders one institution as a tappable row whose location and status lines fold open and closed.
 */
@Composable
private fun ClosingInstitutionItem(
    detail: ClosingsListItem.InstitutionDetail,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the flag when the row scrolls out of the LazyColumn or the activity
    // is recreated; since the list passes no item keys, the flag belongs to the row's position in
    // the list.
    var isExpanded by rememberSaveable { mutableStateOf(false) }

    // clickable comes before padding, so the whole padded area, not just the text, toggles the
    // row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { isExpanded = !isExpanded }
            .padding(10.dp)
            .semantics {
                // clickable here is given no role, so the Button role is added by hand for
                // accessibility.
                role = Role.Button
            }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = detail.name,
                modifier = Modifier
                    .weight(1f)
                    .testTag("institution_name"),
                color = Color.Black,
                fontSize = 18.sp
            )
            // The glyph switches between two characters with isExpanded, so the arrow always
            // matches the current open or closed state.
            FontAwesomeText(
                text = if (isExpanded) "\uf077" else "\uf078",
                modifier = Modifier
                    .padding(start = 0.dp, top = 5.dp, end = 10.dp, bottom = 0.dp)
                    .testTag("institution_arrow_icon"),
                color = ClosingsGray,
                fontSize = 14.sp
            )
        }

        // The details slide open and shut instead of appearing at once; while collapsed they take
        // no space.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column(modifier = Modifier.padding(top = 5.dp)) {
                // Location and status are both optional and each line is left out when null; if
                // both are null the expanded area holds only its 5 dp top padding.
                detail.location?.let { Text(text = it, color = ClosingsGray, fontSize = 14.sp) }
                detail.status?.let { Text(text = it, color = ClosingsTextColor, fontSize = 16.sp) }
            }
        }
    }
}

/**
 * Stacks the search bar over the list; the placeholder text comes from the loaded details, not
 * from string resources.
 */
@Composable
fun ClosingsContent(
    details: ClosingsDetails,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("closings_content"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Search bar
        SearchBar(
            value = searchQuery,
            placeholder = details.searchMessage,
            onValueChange = onSearchQueryChange
        )

        // List of closings
        ClosingsList(closingsList = details.closingsList)
    }
}

/**
 * Draws headers and institutions from one flat list in its given order; this function does no
 * filtering or grouping.
 */
@Composable
fun ClosingsList(closingsList: List<ClosingsListItem>) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("closings_list")
    ) {
        // The index feeds the per-item test tags; for example, a list of Header "A" then one
        // institution yields closing_header_0 and closing_institution_1.
        itemsIndexed(closingsList) { index, item ->
            when (item) {
                is ClosingsListItem.Header -> {
                    // The letter becomes the header text as is.
                    ClosingHeaderItem(
                        text = item.letter,
                        modifier = Modifier
                            .testTag("closing_header_$index")
                    )
                }
                is ClosingsListItem.InstitutionDetail -> {
                    // Each institution row gets its own saved expanded flag.
                    ClosingInstitutionItem(
                        detail = item,
                        modifier = Modifier
                            .testTag("closing_institution_$index")
                    )
                }
            }
            // Divider line after every item
            HorizontalDivider(
                thickness = 1.dp,
                color = ClosingsBorderGray
            )
        }
    }
}

/**
 * Shown when the view model reports no closings: a large centered glyph above a localized message
 * on the light gray background.
 */
@Composable
fun NoClosingsView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ClosingsBackground)
            .padding(10.dp)
            .testTag("closings_no_closings_view"),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Sized at 60 sp so the icon dominates the empty screen.
            FontAwesomeText(
                text = "\uf0e7", // bolt icon
                color = ClosingsLightGray,
                fontSize = 60.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = stringResource(R.string.weather_no_closings_text),
                color = ClosingsLightGray,
                fontSize = 20.sp
            )
        }
    }
}

/**
 * A controlled text field: it shows only the value passed in, and every edit is handed to
 * onValueChange, so text appears only after the caller feeds the new value back.
 */
@Composable
private fun SearchBar(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit
) {
    // Read here so the keyboard action below can drop focus from the field.
    val focusManager = LocalFocusManager.current

    // The outer box supplies the gray band around the field; the inner row draws the white rounded
    // box with its border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ClosingsBackground)
            .padding(10.dp)
            .testTag("closings_search_container"),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(4.dp))
                .border(1.dp, ClosingsBorderGray, RoundedCornerShape(4.dp))
                .padding(horizontal = 5.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed at 24 dp with end padding so the search glyph keeps the same gap before the
            // text field.
            FontAwesomeText(
                text = "\uf002", // FAIcon search
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                color = ClosingsLightGray,
                fontSize = 18.sp
            )

            // Both indicator colors are transparent, so the row's border is the only outline; the
            // placeholder appears only while the value is empty, and single-line with the Done
            // action makes the Done key clear focus rather than insert a newline.
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("closings_search_field"),
                textStyle = TextStyle(
                    color = ClosingsTextColor,
                    fontSize = 18.sp
                ),
                placeholder = { Text(placeholder) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = ClosingsTextColor,
                    unfocusedTextColor = ClosingsTextColor,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    cursorColor = ClosingsTextColor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                )
            )
        }
    }
}
