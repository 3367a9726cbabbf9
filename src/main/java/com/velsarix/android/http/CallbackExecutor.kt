package com.velsarix.android.http

import android.os.Handler
import android.os.Looper

/** Where HttpClient2 posts its response callbacks: the main thread. */
internal class CallbackExecutor(val handler: Handler = Handler(Looper.getMainLooper()))
