/*
 * The unit in which widget update intervals are counted: minutes.
 */
package com.torneren.android.feature_widget.schedule

import java.util.concurrent.TimeUnit

val WIDGET_UPDATES_TIMEUNIT: TimeUnit = TimeUnit.MINUTES
