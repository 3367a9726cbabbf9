/*
 * Persists the user ID in a named repository and mirrors it into UserIdProviderImpl's userId field
 * and shared subject. Construction loads the stored ID, or generates and stores one when none is
 * stored; setUserId writes the repository before updating the field and emitting.
 */
package com.welredor.android.identify

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.logging.Logger
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class FetchingUserIdProviderImpl @Inject constructor(
    private val userIdProvider: UserIdProviderImpl,
    @Named("userIdRepository") private val repository: NamedRepositoryAdapter<String?>,
    private val logger: Logger,
    @Named("uuid") private val userIdGenerator: () -> String
) : UserIdStorage {

    private val userIdSubject = userIdProvider.userIdSubject

    init {
        // A null stored value becomes None, so an empty cache ends with a generated ID being
        // stored and emitted.
        when (val userId = repository.get().toOption()) {
            is None -> {
                // Generate if necessary
                logger.d { "User ID cache needs to be reset" }
                newUserId()
            }
            is Some<String> -> {
                // Set from cache
                userIdProvider.userId = userId.value
                userIdSubject.onNext(userId.value)
            }
        }
    }

    internal fun newUserId() {
        logger.d { "Generating a new User ID" }
        setUserId(userIdGenerator())
    }

    override fun setUserId(id: String) {
        logger.d { "Setting user ID to $id" }
        repository.store(id)
        userIdProvider.userId = id
        userIdSubject.onNext(id)
    }

    override fun userId(): String = userIdProvider.userId

    /**
     * Subscribers skip repeated equal IDs, though each setUserId call still writes the repository.
     */
    override fun userIdObservable(): Observable<String> = userIdSubject.distinctUntilChanged()
}
