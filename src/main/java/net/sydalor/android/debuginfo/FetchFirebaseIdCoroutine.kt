/*
 * Awaits the Firebase Installations ID, logs it, then switches to the model's UI dispatcher and
 * runs UpdateFirebaseIdState as the withContext block. Any exception on that path runs
 * ShowFirebaseIdError on the same dispatcher instead.
 */
package net.sydalor.android.debuginfo

import com.google.firebase.installations.FirebaseInstallations
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchFirebaseIdCoroutine(private val model: DebugInfoViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val firebaseInstallationsId = FirebaseInstallations.getInstance().id.await()
            val message = "firebaseInstallationsId: $firebaseInstallationsId"
            val logTag = scope.LOG_TAG
            // Timber's tag holds only for the next log call, so it is set right before d.
            Timber.tag(logTag)
            Timber.d(message)
            withContext(model.dispatchers.ui, UpdateFirebaseIdState(model, firebaseInstallationsId))
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(model.dispatchers.ui, ShowFirebaseIdError(model))
        }
    }
}
