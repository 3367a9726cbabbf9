/*
 * Creates one onboarding fragment per entry of screenTypesList, in list order, for a ViewPager
 * state adapter. Only a Hamburger page at position 0 is created with the thanks message shown.
 */
package com.torneren.android.app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ScreenSlidePagerAdapter(
    fm: FragmentManager,
    val screenTypesList: List<TutorialScreenType>
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (screenTypesList[position]) {
            is TutorialScreenType.Hamburger -> OnboardingHamburgerFragment.create(position == 0)
            is TutorialScreenType.Location -> OnboardingLocationFragment()
        }
    }

    override fun getCount(): Int = screenTypesList.size
}
