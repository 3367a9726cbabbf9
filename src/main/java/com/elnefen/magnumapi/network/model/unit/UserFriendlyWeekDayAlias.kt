/*
 * Lists day labels, TODAY and TOMORROW first and then Monday to Sunday, with a case-insensitive
 * lookup by name.
 */
package com.elnefen.magnumapi.network.model.unit

enum class UserFriendlyWeekDayAlias {
    TODAY,
    TOMORROW,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    companion object {
        /**
         * Linear scan that ignores case, so "friday" gives FRIDAY, while any unmatched name gives
         * null.
         */
        fun getByName(name: String): UserFriendlyWeekDayAlias? {
            for (wd in UserFriendlyWeekDayAlias.values()) {
                if (wd.name.equals(name, true)) {
                    return wd
                }
            }
            return null
        }
    }
}
