/*
 * Stands in for both provider interfaces: the cohorts flow emits one empty list and completes,
 * while the activations flow completes without emitting.
 */
package com.welredor.android.classificationmodels

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class NoOpClmProvider @Inject constructor() :
    ClmCohortsProvider,
    ClmActivationsProvider {
    override fun classificationModelCohorts(): Flow<List<String>> = flow {
        emit(emptyList())
    }

    override fun classificationModelActivations(): Flow<ClassificationModelActivations> = flow {
    }
}
