/*
 * Records that a Xandr ad request was targeted with the attached cohort ids.
 */
package net.sydalor.android.tracking

import com.welredor.android.internal.Sdk

suspend fun XandrCohortTargetingCoroutine(sdk: Sdk, cohortIdsAttached: List<String>) {
    sdk.debugActionRecorder.onAdRequestTargeted("Xandr", cohortIdsAttached)
}
