/*
 * Records that a GAM ad request was targeted with the attached cohort ids.
 */
package net.sydalor.android.tracking

import com.welredor.android.internal.Sdk

suspend fun GamCohortTargetingCoroutine(sdk: Sdk, cohortIdsAttached: List<String>) {
    sdk.debugActionRecorder.onAdRequestTargeted("GAM", cohortIdsAttached)
}
