package com.pubmatic.sdk.video.vastmodels

import com.pubmatic.sdk.video.xmlserialiser.POBNodeBuilder
import com.pubmatic.sdk.video.xmlserialiser.POBXMLNodeListener

/**
 * Represents `<Extension>` tag.
 */
internal class POBVastCreativeExtension : POBXMLNodeListener {
    /**
     * @return Extension type.
     */
    private var extensionType: String? = null

    /**
     * @return Unique name to identify the extension element
     */
    private var extensionName: String? = null

    /**
     * @return Node value of the `Extension` element.
     */
    var value: String? = null
        /**
         * Only build assigns this, so it stays null until the node has been parsed.
         */
        private set

    /**
     * Method build model class from the node.
     */
    override fun build(builder: POBNodeBuilder) {
        // A missing attribute leaves its field null, and a null name makes isPubMaticExtension
        // return false.
        extensionType = builder.getAttributeValue("type")
        extensionName = builder.getAttributeValue("name")
        value = builder.getNodeValue()
    }

    /**
     * @return It will return if extensions are from PubMatic.
     */
    fun isPubMaticExtension(): Boolean =
        extensionName?.equals("pubmatic", ignoreCase = true) == true

    companion object
}
