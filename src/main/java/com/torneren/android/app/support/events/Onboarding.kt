/*
 * Holds a command with no fields that signals a move to the next onboarding page.
 */
package com.torneren.android.app.support.events

class Onboarding {

    class GoToNextPageCommand

}
