package com.welredor.android.engine.model

/**
 * The lookalike models that apply to the user: each model's weight for every first-party segment.
 */
data class LookalikeData(val models: List<LookalikeModel>)

data class LookalikeModel(val id: String, val weights: Map<String, Double>)
