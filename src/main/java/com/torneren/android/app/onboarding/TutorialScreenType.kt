/*
 * Tutorial pages; SplashViewModel includes Location only without location permission.
 */
package com.torneren.android.app.onboarding

sealed class TutorialScreenType {
    object Hamburger : TutorialScreenType()
    object Location : TutorialScreenType()
}
