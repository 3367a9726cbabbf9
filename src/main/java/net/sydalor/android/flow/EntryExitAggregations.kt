/*
 * Mutable Int segment sets and String cohort sets for entries and exits.
 */
package net.sydalor.android.flow

data class EntryExitAggregations(
    val segmentEntry: MutableSet<Int>,
    val segmentExit: MutableSet<Int>,
    val cohortEntry: MutableSet<String>,
    val cohortExit: MutableSet<String>
)
