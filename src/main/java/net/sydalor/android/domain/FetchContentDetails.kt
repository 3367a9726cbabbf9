/*
 * Asks the content repository for the details of the coid fixed at construction.
 */
package net.sydalor.android.domain

import com.torneren.android.app.domain.GetMagnumContent

class FetchContentDetails(
    private val content: GetMagnumContent,
    private val coid: Int
) {
    suspend operator fun invoke() = content.contentRepository.getContentDetails(coid)
}
