package com.torneren.android.app.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/** Gets a view model of type [T] scoped to the given activity */
inline fun <reified T : ViewModel> getViewModel(
    activity: FragmentActivity,
    factory: ViewModelProvider.Factory
) =
    ViewModelProviders.of(activity, factory)[T::class.java]

/** Gets a view model of type [T] scoped to the given fragment */
inline fun <reified T : ViewModel> getViewModel(
    fragment: Fragment,
    factory: ViewModelProvider.Factory
) =
    ViewModelProviders.of(fragment, factory)[T::class.java]
