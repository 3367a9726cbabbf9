package com.velsarix.android.activities

/** What PNPermissionActivity hands a permission's result to (keyed by permission). */
abstract class ActivityEventHandler
