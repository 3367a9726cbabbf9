/*
 * Reads batches of unpublished errors from the database as a flow and posts each non-empty batch
 * to the errors API. After a post, it marks that batch's IDs as published. How long publish()
 * suspends depends on the flow from the DAO. Any exception while collecting ends the loop and is
 * caught here.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.common.log
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.filter

@ExperimentalCoroutinesApi
@FlowPreview
internal class ErrorPublisher @Inject constructor(
    private val dao: ErrorDao,
    private val api: ErrorsApi,
    @Named("default")
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {
    suspend fun publish() {
        try {
            dao.unpublishedErrors()
                .filter { it.isNotEmpty() }
                .log(logger, "Attempting to publish errors")
                .collect {
                    // The handler's result is discarded. setPublished runs only after
                    // publishErrors returns without throwing, so a batch whose post throws stays
                    // unpublished.
                    networkErrorHandler.toNetworkResult(
                        logger = logger
                    ) {
                        api.publishErrors(ErrorPostBody(it))
                            // Once sent, the errors are marked published, so they are not sent again.
                            .also { _ -> dao.setPublished(it.map { error -> error.id }.toLongArray()) }
                    }
                }
        } catch (ex: Exception) {
            // Cancellation is caught as well but not logged, so a cancelled publish ends quietly
            // instead of propagating.
            if (ex !is CancellationException) {
                logger.e(ex) { "Failed to read errors from database" }
            }
        }
    }
}
