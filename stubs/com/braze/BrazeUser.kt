package com.braze

/** Stand-in for the Braze SDK's user (com.braze:android-sdk-base, not served): its attributes are kept in memory. */
class BrazeUser internal constructor(val userId: String?) {
    /** Custom attributes by key, as last set (a removed one is absent). */
    val customAttributes: MutableMap<String, Any?> = LinkedHashMap()
    private var email: String? = null

    fun setEmail(email: String?): Boolean {
        this.email = email
        return true
    }

    fun setCustomUserAttribute(key: String, value: Boolean): Boolean = set(key, value)

    fun setCustomUserAttribute(key: String, value: String?): Boolean = set(key, value)

    fun setCustomAttributeArray(key: String, values: Array<String>?): Boolean = set(key, values?.toList())

    fun addToCustomAttributeArray(key: String, value: String): Boolean =
        set(key, ((customAttributes[key] as? List<*>)?.filterIsInstance<String>() ?: emptyList()) + value)

    fun incrementCustomUserAttribute(key: String, value: Int): Boolean =
        set(key, ((customAttributes[key] as? Int) ?: 0) + value)

    fun unsetCustomUserAttribute(key: String): Boolean = customAttributes.remove(key).let { true }

    private fun set(key: String, value: Any?): Boolean {
        customAttributes[key] = value
        return true
    }
}
