package com.ketch.android.data

/** Stand-in for the Ketch SDK's property configuration (com.ketch.android, not served); none is ever fetched. */
class KetchConfig
