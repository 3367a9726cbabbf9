/*
 * Returns the remote header ApiResult unchanged, with no mapping step.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.ResponseData

private class HeaderApiCall(private val impl: ApiServiceImpl) {
    suspend operator fun invoke(): ApiResult<ResponseData> {
        return impl.remoteDataSource.getHeader()
    }
}
