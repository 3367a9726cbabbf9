/*
 * Records which shared player call was made and the optional callback for its BaseAPIException.
 */
package app.settings

import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException

class BaseApiCallInfo(
    @JvmField val apiMethod: ApiOperationType,
    @JvmField val errorCallback: ((BaseAPIException) -> Unit)?
) : ExceptionCallback
