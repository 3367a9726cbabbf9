/*
 * Keeps the user's privacy choices by passing each one straight to the local data source. Reads
 * turn a missing string into an empty one. The consent id is created on first use and then reused.
 */
package com.torneren.android.app.ccpa

import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource
import java.util.UUID

class CCPARepositoryImpl(private val localDataSource: CCPALocalDataSource) : CCPARepository {
    /**
     * Only the stored value 1 counts as opted out; 0 and any other number do not.
     */
    override fun hasUserOptedOutOfSale(): Boolean = localDataSource.ccpaRdp == 1

    override fun saveUserHasOptOutSale(status: Int) {
        localDataSource.ccpaRdp = status
    }

    /**
     * A string never saved reads as empty, not null.
     */
    override fun getCCPAUSPrivacyString(): String = localDataSource.ccpaUSPrivacyString.orEmpty()

    override fun saveCCPAUSPrivacyString(privacyString: String) {
        localDataSource.ccpaUSPrivacyString = privacyString
    }

    override fun getIABGppHDRGppString(): String = localDataSource.iabGppHdrGppString.orEmpty()

    override fun saveIABGppHdrVersion(value: String?) {
        localDataSource.iabGppHdrVersion = value
    }

    override fun saveIABGppHdrSections(value: String?) {
        localDataSource.iabGppHdrSections = value
    }

    override fun saveIABGppHDRGppString(value: String?) {
        localDataSource.iabGppHdrGppString = value
    }

    override fun saveIABGppSID(value: String?) {
        localDataSource.iabGppSID = value
    }

    override fun saveIABGppUsnatGppSID(value: String?) {
        localDataSource.iabGppUsnatGppSID = value
    }

    /**
     * On the first call a random UUID is generated and saved; later calls return the saved one.
     */
    override fun getOrCreateKetchUniqueId(): String =
        localDataSource.ketchUniqueId ?: UUID.randomUUID().toString().also { localDataSource.ketchUniqueId = it }
}
