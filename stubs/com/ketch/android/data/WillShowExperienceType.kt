package com.ketch.android.data

/** Stand-in for the Ketch SDK's experience kinds (com.ketch.android, not served). */
enum class WillShowExperienceType { ConsentExperience, PreferenceExperience }
