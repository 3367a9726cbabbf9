/*
 * Holds one inflated location row. The click listener is attached once at construction, and
 * setupView rewrites the text and pin visibility on each bind, so a recycled holder keeps its
 * listener while its content changes. Clicks report the adapter position, leaving the item lookup
 * to the adapter.
 */
package com.torneren.android.feature_search_location.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_search_location.databinding.LocationsListItemBinding
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation

class LocationsListViewHolder(private val binding : LocationsListItemBinding,  onItemClick : (Int) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // Read on each click so a recycled holder reports its current row; NO_POSITION means
            // the holder has no valid row at that moment.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(position)
        }
    }

    fun setupView(locationInfo : ZipAndFormattedNameLocation, showIcon : Boolean){
        binding.locationTextView.text = locationInfo.formattedName
        binding.pinIconImageView.setVisible(showIcon)
    }

    companion object{
        fun create(parentView: ViewGroup, onItemClick: (Int) -> Unit) : LocationsListViewHolder {
            val binding = LocationsListItemBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
            return LocationsListViewHolder(binding, onItemClick)
        }
    }
}
