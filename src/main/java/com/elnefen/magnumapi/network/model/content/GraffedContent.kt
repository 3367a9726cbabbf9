/*
 * Detail content with mutable grafs; hasGrafs is false for null or empty.
 */
package com.elnefen.magnumapi.network.model.content

abstract class GraffedContent(
    override var grafs: List<Content>? = null
) : DetailContent(){
    fun hasGrafs(): Boolean = grafs?.isNotEmpty() == true
}
