/*
 * Alias giving this feature its own name for FullscreenWebviewListener.
 */
package com.torneren.android.feature_article_details.ui.customview

import com.torneren.android.app.customview.FullscreenWebviewListener

typealias FullscreenListener = FullscreenWebviewListener
