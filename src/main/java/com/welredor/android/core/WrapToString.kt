package com.welredor.android.core

import com.squareup.moshi.JsonQualifier

/**
 * Marks a value that StringWrapperAdapter keeps as its JSON text.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class WrapToString
