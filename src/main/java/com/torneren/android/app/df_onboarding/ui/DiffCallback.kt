/*
 * Tells DiffUtil how two ChatMessage lists relate. Rows match when their ids are equal, and a
 * matched row counts as unchanged only when the two messages are equal.
 */
package com.torneren.android.app.df_onboarding.ui

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.torneren.android.app.df_onboarding.presentation.ChatMessage

/**
 * This suppresses the lint check on the == comparison between ChatMessage values in
 * areContentsTheSame.
 */
@SuppressLint("DiffUtilEquals")
internal class DiffCallback(
    private val listBefore: List<ChatMessage>,
    private val listAfter: List<ChatMessage>

) : DiffUtil.Callback() {
    override fun getOldListSize() = listBefore.size
    override fun getNewListSize() = listAfter.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // If ids repeat within a list, DiffUtil may pair the wrong rows.
        return listBefore[oldItemPosition].id == listAfter[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return listBefore[oldItemPosition] == listAfter[newItemPosition]
    }
}
