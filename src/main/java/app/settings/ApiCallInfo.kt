/*
 * Records which Elements player call was made and the optional callback that receives its
 * ElementsAPIException.
 */
package app.settings

import com.quadator.connatixplayersdk.external.exceptions.ElementsAPIException

class ApiCallInfo(
    @JvmField val apiMethod: ElementsPlayerMethod,
    @JvmField val errorCallback: ((ElementsAPIException) -> Unit)?
) : ExceptionCallback
