/*
 * Serializable response payload holding the single integer field dp.
 */
package com.torneren.android.app.data.network.ccpa

import java.io.Serializable

data class CCPACloudFunctionData(val dp: Int) : Serializable
