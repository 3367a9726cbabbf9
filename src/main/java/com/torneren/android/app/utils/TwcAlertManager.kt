package com.torneren.android.app.utils

/**
 * The storm and lightning alert registrations with the weather alert service, and the zip lookup
 * they need.
 */
interface TwcAlertManager : StormAlertManagerInterface, LightningAlertManagerInterface, ZipCodeRetrieverInterface
