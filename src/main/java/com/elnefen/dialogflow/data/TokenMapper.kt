/*
 * Converts the token endpoint response into a DialogFlowToken, throwing when the service reports
 * an error or omits the token.
 */
package com.elnefen.dialogflow.data

import com.elnefen.dialogflow.data.model.DialogFlowTokenResponse
import com.elnefen.dialogflow.domain.model.DialogFlowToken

class TokenMapper {

    fun mapToDomain(data: DialogFlowTokenResponse): DialogFlowToken {
        // The service's message becomes the exception text. A missing accessToken or expireTime
        // also throws, at !!.
        if (data.error == true || data.token == null) throw Exception(data.message)
        return DialogFlowToken(
            accessToken = data.token?.accessToken!!,
            expireTime = data.token?.expireTime!!
        )
    }
}
