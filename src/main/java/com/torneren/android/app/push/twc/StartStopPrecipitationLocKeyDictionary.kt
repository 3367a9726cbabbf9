/*
 * Maps each precipitation locKey to a message template whose "<start>" placeholder is later
 * replaced with the payload's startMin. getTextTemplate does a plain lookup in this table. Keys
 * follow the pattern P_<n>_<m>. Most keys also have _L and _H variants, whose wording adds light
 * intensity or heavy-at-times intensity to the same sentence. P_0 is a single generic entry with
 * no variants. Every template contains "<start>" once, so one replace fills the whole message.
 */
package com.torneren.android.app.push.twc

/*  Example firebase payload:

    "data": {

        "locKey": "P_5_2",
        "typ": "8",
        "startMin": "17",
        "dist": "7mi"

    }

    When you receive a notification from TWC, the JSON chunk above tells you a few things:

        * The type of the notification: "typ": "8",

        * A dictionary key: "locKey": "P_5_2". Use this to find the corresponding message template
          below.

        * The number of minutes before the storm arrives: "startMin": "17"

        * The distance at which TWC says the storm will arrive: "dist": "7mi"

    When those values which look like this in the JSON chunk are looked up using the message
    templates below, you will get a notification that looks like this:

        Rain will begin in about 17 minutes, continuing off and on over next hour.
*/

internal val textTemplates = hashMapOf(
        "P_0" to "Precip will begin in about <start> minutes.",

        "P_1_2" to "A brief rain shower will begin in about <start> minutes.",
        "P_1_32" to "A brief snow shower will begin in about <start> minutes.",
        "P_2_8" to "A brief period of sleet will begin in about <start> minutes.",
        "P_2_4" to "A brief period of freezing rain will begin in about <start> minutes.",

        "P_3_2" to "Rain will begin in about <start> minutes, continuing off and on over next half hour.",
        "P_3_32" to "Snow will begin in about <start> minutes, continuing off and on over next half hour.",
        "P_3_4" to "Freezing rain will begin in about <start> minutes, continuing off and on over next half hour.",
        "P_3_8" to "Sleet will begin in about <start> minutes, continuing off and on over next half hour.",

        "P_4_2" to "Rain will begin in about <start> minutes, continuing over next half hour.",
        "P_4_32" to "Snow will begin in about <start> minutes, continuing over next half hour.",
        "P_4_4" to "Freezing rain will begin in about <start> minutes, continuing over next half hour.",
        "P_4_8" to "Sleet will begin in about <start> minutes, continuing over next half hour.",

        "P_5_2" to "Rain will begin in about <start> minutes, continuing off and on over next hour.",
        "P_5_32" to "Snow will begin in about <start> minutes, continuing off and on over next hour.",
        "P_5_4" to "Freezing rain will begin in about <start> minutes, continuing off and on over next hour.",
        "P_5_8" to "Sleet will begin in about <start> minutes, continuing off and on over next hour.",

        "P_6_2" to "Rain will begin in about <start> minutes, continuing over next hour.",
        "P_6_32" to "Snow will begin in about <start> minutes, continuing over next hour.",
        "P_6_4" to "Freezing rain will begin in about <start> minutes, continuing over next hour.",
        "P_6_8" to "Sleet will begin in about <start> minutes, continuing over next hour.",

        "P_7_2" to "Rain will begin in about <start> minutes, continuing off and on over next few hours.",
        "P_7_32" to "Snow will begin in about <start> minutes, continuing off and on over next few hours.",
        "P_7_4" to "Freezing rain will begin in about <start> minutes, continuing off and on over next few hours.",
        "P_7_8" to "Sleet will begin in about <start> minutes, continuing off and on over next few hours.",

        "P_8_2" to "Rain will begin in about <start> minutes, continuing over next few hours.",
        "P_8_32" to "Snow will begin in about <start> minutes, continuing over next few hours.",
        "P_8_4" to "Freezing rain will begin in about <start> minutes, continuing over next few hours.",
        "P_8_8" to "Sleet will begin in about <start> minutes, continuing over next few hours.",

        "P_9_2" to "Intermittent rain will begin in about <start> minutes.",
        "P_9_32" to "Intermittent snow will begin in about <start> minutes.",
        "P_9_4" to "Intermittent freezing rain will begin in about <start> minutes.",
        "P_9_8" to "Intermittent sleet will begin in about <start> minutes.",

        "P_10_2" to "Rain will begin in about <start> minutes.",
        "P_10_32" to "Snow will begin in about <start> minutes.",
        "P_10_4" to "Freezing rain will begin in about <start> minutes.",
        "P_10_8" to "Sleet will begin in about <start> minutes.",

        "P_1_2_L" to "A brief rain shower will begin in about <start> minutes. Rain will be light.",
        "P_1_32_L" to "A brief snow shower will begin in about <start> minutes. Snow will be light.",
        "P_2_4_L" to "A brief period of freezing rain will begin in about <start> minutes. Freezing rain will be light.",
        "P_2_8_L" to "A brief period of sleet will begin in about <start> minutes. Sleet will be light.",

        "P_3_2_L" to "Light rain will begin in about <start> minutes, continuing off and on over next half hour.",
        "P_3_32_L" to "Light snow will begin in about <start> minutes, continuing off and on over next half hour.",
        "P_3_4_L" to "Light freezing rain will begin in about <start> minutes, continuing off and on over next half hour.",
        "P_3_8_L" to "Light sleet will begin in about <start> minutes, continuing off and on over next half hour.",

        "P_4_2_L" to "Light rain will begin in about <start> minutes, continuing over next half hour.",
        "P_4_32_L" to "Light snow will begin in about <start> minutes, continuing over next half hour.",
        "P_4_4_L" to "Light freezing rain will begin in about <start> minutes, continuing over next half hour.",
        "P_4_8_L" to "Light sleet will begin in about <start> minutes, continuing over next half hour.",

        "P_5_2_L" to "Light rain will begin in about <start> minutes, continuing off and on over next hour.",
        "P_5_32_L" to "Light snow will begin in about <start> minutes, continuing off and on over next hour.",
        "P_5_4_L" to "Light freezing rain will begin in about <start> minutes, continuing off and on over next hour.",
        "P_5_8_L" to "Light sleet will begin in about <start> minutes, continuing off and on over next hour.",

        "P_6_2_L" to "Light rain will begin in about <start> minutes, continuing over next hour.",
        "P_6_32_L" to "Light snow will begin in about <start> minutes, continuing over next hour.",
        "P_6_4_L" to "Light freezing rain will begin in about <start> minutes, continuing over next hour.",
        "P_6_8_L" to "Light sleet will begin in about <start> minutes, continuing over next hour.",

        "P_7_2_L" to "Light rain will begin in about <start> minutes, continuing off and on over next few hours.",
        "P_7_32_L" to "Light snow will begin in about <start> minutes, continuing off and on over next few hours.",
        "P_7_4_L" to "Light freezing rain will begin in about <start> minutes, continuing off and on over next few hours.",
        "P_7_8_L" to "Light sleet will begin in about <start> minutes, continuing off and on over next few hours.",

        "P_8_2_L" to "Light rain will begin in about <start> minutes, continuing over next few hours.",
        "P_8_32_L" to "Light snow will begin in about <start> minutes, continuing over next few hours.",
        "P_8_4_L" to "Light freezing rain will begin in about <start> minutes, continuing over next few hours.",
        "P_8_8_L" to "Light sleet will begin in about <start> minutes, continuing over next few hours.",

        "P_9_2_L" to "Intermittent light rain will begin in about <start> minutes.",
        "P_9_32_L" to "Intermittent light snow will begin in about <start> minutes.",
        "P_9_4_L" to "Intermittent light freezing rain will begin in about <start> minutes.",
        "P_9_8_L" to "Intermittent light sleet will begin in about <start> minutes.",

        "P_10_2_L" to "Light rain will begin in about <start> minutes.",
        "P_10_32_L" to "Light snow will begin in about <start> minutes.",
        "P_10_4_L" to "Light freezing rain will begin in about <start> minutes.",
        "P_10_8_L" to "Light sleet will begin in about <start> minutes.",

        "P_1_2_H" to "A brief rain shower will begin in about <start> minutes. Rain will be heavy at times.",
        "P_1_32_H" to "A brief snow shower will begin in about <start> minutes. Snow will be heavy at times.",
        "P_2_4_H" to "A brief period of freezing rain will begin in about <start> minutes. Freezing rain will be heavy at times.",
        "P_2_8_H" to "A brief period of sleet will begin in about <start> minutes. Sleet will be heavy at times.",

        "P_3_2_H" to "Rain will begin in about <start> minutes, continuing off and on over next half hour. Rain will be heavy at times.",
        "P_3_32_H" to "Snow will begin in about <start> minutes, continuing off and on over next half hour. Snow will be heavy at times.",
        "P_3_4_H" to "Freezing rain will begin in about <start> minutes, continuing off and on over next half hour. Freezing rain will be heavy at times.",
        "P_3_8_H" to "Sleet will begin in about <start> minutes, continuing off and on over next half hour. Sleet will be heavy at times.",

        "P_4_2_H" to "Rain will begin in about <start> minutes, continuing over next half hour. Rain will be heavy at times.",
        "P_4_32_H" to "Snow will begin in about <start> minutes, continuing over next half hour. Snow will be heavy at times.",
        "P_4_4_H" to "Freezing rain will begin in about <start> minutes, continuing over next half hour. Freezing rain will be heavy at times.",
        "P_4_8_H" to "Sleet will begin in about <start> minutes, continuing over next half hour. Sleet will be heavy at times.",

        "P_5_2_H" to "Rain will begin in about <start> minutes, continuing off and on over next hour. Rain will be heavy at times.",
        "P_5_32_H" to "Snow will begin in about <start> minutes, continuing off and on over next hour. Snow will be heavy at times.",
        "P_5_4_H" to "Freezing rain will begin in about <start> minutes, continuing off and on over next hour. Freezing rain will be heavy at times.",
        "P_5_8_H" to "Sleet will begin in about <start> minutes, continuing off and on over next hour. Sleet will be heavy at times.",

        "P_6_2_H" to "Rain will begin in about <start> minutes, continuing over next hour. Rain will be heavy at times.",
        "P_6_32_H" to "Snow will begin in about <start> minutes, continuing over next hour. Snow will be heavy at times.",
        "P_6_4_H" to "Freezing rain will begin in about <start> minutes, continuing over next hour. Freezing rain will be heavy at times.",
        "P_6_8_H" to "Sleet will begin in about <start> minutes, continuing over next hour. Sleet will be heavy at times.",

        "P_7_2_H" to "Rain will begin in about <start> minutes, continuing off and on over next few hours. Rain will be heavy at times.",
        "P_7_32_H" to "Snow will begin in about <start> minutes, continuing off and on over next few hours. Snow will be heavy at times.",
        "P_7_4_H" to "Freezing rain will begin in about <start> minutes, continuing off and on over next few hours. Freezing rain will be heavy at times.",
        "P_7_8_H" to "Sleet will begin in about <start> minutes, continuing off and on over next few hours. Sleet will be heavy at times.",

        "P_8_2_H" to "Rain will begin in about <start> minutes, continuing over next few hours. Rain will be heavy at times.",
        "P_8_32_H" to "Snow will begin in about <start> minutes, continuing over next few hours. Snow will be heavy at times.",
        "P_8_4_H" to "Freezing rain will begin in about <start> minutes, continuing over next few hours. Freezing rain will be heavy at times.",
        "P_8_8_H" to "Sleet will begin in about <start> minutes, continuing over next few hours. Sleet will be heavy at times.",

        "P_9_2_H" to "Intermittent rain will begin in about <start> minutes. Rain will be heavy at times.",
        "P_9_32_H" to "Intermittent snow will begin in about <start> minutes. Snow will be heavy at times.",
        "P_9_4_H" to "Intermittent freezing rain will begin in about <start> minutes. Freezing rain will be heavy at times.",
        "P_9_8_H" to "Intermittent sleet will begin in about <start> minutes. Sleet will be heavy at times.",

        "P_10_2_H" to "Rain will begin in about <start> minutes. Rain will be heavy at times.",
        "P_10_32_H" to "Snow will begin in about <start> minutes. Snow will be heavy at times.",
        "P_10_4_H" to "Freezing rain will begin in about <start> minutes. Freezing rain will be heavy at times.",
        "P_10_8_H" to "Sleet will begin in about <start> minutes. Sleet will be heavy at times."
)

/**
 * Returns the template for locKey by exact, case-sensitive key match, or null when the key is
 * absent. Not every number combination has an entry. "P_1_4" is missing, because the brief
 * freezing-rain message is stored under "P_2_4". "P_0_L" is also missing. Callers must therefore
 * treat null as an unknown key. The lightning keys "LG_D" and "LG_C" are not in the table either.
 * Without the precipitation handler's early check, they would reach this lookup and come back
 * null.
 */
fun getTextTemplate(locKey: String): String? {
    // The returned string still holds the literal "<start>" placeholder, which the caller
    // replaces. For example, "P_10_32_L" with startMin "17" ends up as "Light snow will begin in
    // about 17 minutes." Likewise, "P_5_2_H" returns the off-and-on-over-next-hour rain sentence
    // followed by "Rain will be heavy at times."
    return textTemplates[locKey]
}
