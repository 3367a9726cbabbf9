package com.torneren.android.app.ccpa.data.local

/** Where the privacy choices of [com.torneren.android.app.ccpa.CCPARepository] are stored. */
interface CCPALocalDataSource {
    /** 1 when the user opted out of the sale of their data, 0 otherwise. */
    var ccpaRdp: Int
    var ccpaUSPrivacyString: String?
    var iabGppHdrVersion: String?
    var iabGppHdrSections: String?
    var iabGppHdrGppString: String?
    var iabGppSID: String?
    var iabGppUsnatGppSID: String?
    var ketchUniqueId: String?
}
