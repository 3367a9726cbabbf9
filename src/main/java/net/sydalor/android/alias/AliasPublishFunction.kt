/*
 * Handles both outcomes of an identify request for a fixed list of alias identities. With
 * caseIndex 0 it takes the success Pair, logs it, stores the returned user id on publisher.c and
 * launches one AliasSyncCoroutine per identity in publisher.g. Any other index logs the Throwable
 * and launches one AliasErrorSyncCoroutine per identity. Every identity must be an AliasIdentity,
 * or the cast throws partway through the loop.
 */
package net.sydalor.android.alias

import com.welredor.android.identify.AliasPublisher
import com.welredor.android.identify.api.model.AliasIdentity
import com.welredor.android.identify.api.model.IdentifyResponse

import kotlinx.coroutines.launch

import retrofit2.HttpException

import net.sydalor.android.composeconverters.IdentifyLogMessage
import net.sydalor.android.dispatch10.ConstantInvoker

class AliasPublishFunction(
    private val publisher: AliasPublisher,
    private val identities: List<Any?>,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val identityResponse = (p1 as Pair<*, *>).component1() as IdentifyResponse
                publisher.e.d(message = IdentifyLogMessage(identityResponse, 24))
                // The user id is set before any coroutine is launched, so every sync block starts
                // after it is stored.
                publisher.c.setUserId(identityResponse.userId)
                for (alias in identities) {
                    publisher.g.launch(block = AliasSyncCoroutine(publisher, alias as AliasIdentity, null))
                }
                return Unit
            }
            else -> {
                val error = p1 as Throwable
                publisher.e.d(error, ConstantInvoker(8))
                // Only an HttpException yields a status, such as 404 for a not-found response. Any
                // other failure passes null along with the error itself.
                val status = (error as? HttpException)?.code()
                for (alias in identities) {
                    publisher.g.launch(
                        block = AliasErrorSyncCoroutine(publisher, alias as AliasIdentity, status, error, null)
                    )
                }
                return Unit
            }
        }
    }

}
