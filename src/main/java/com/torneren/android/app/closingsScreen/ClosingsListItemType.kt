/*
 * The two kinds of closings list rows: a letter header or an institution.
 */
package com.torneren.android.app.closingsScreen

enum class ClosingsListItemType {
    HEADER,
    INSTITUTION
}
