package com.velsarix.android.session

import com.velsarix.android.enums.PNSessionScope

/** The scope that names ImmediateSessionStore's preference file (IMMEDIATE, LIFETIME_IN_APP and SESSION_START share it). */
internal object ImmediateScopeHolder {
    @JvmField
    val scope = PNSessionScope.LIFETIME_IN_APP
}

/** The scope that names TimedSessionStore's preference file (SESSION_TIME_IN_APP and CUSTOM share it). */
internal object TimedScopeHolder {
    @JvmField
    val scope = PNSessionScope.SESSION_TIME_IN_APP
}
