package com.torneren.android.app.application

/**
 * Where onboarding state is kept.
 */
interface OnboardingStore
