package com.ketch.android.data

/** Stand-in for the Ketch SDK's reasons an experience was hidden (com.ketch.android, not served). */
enum class HideExperienceStatus { SetConsent, InvokeRight, Close, WillNotShow, None }
