package com.torneren.android.app.videoplayer

/** Told what the stream carries besides picture and sound. */
interface ExoPlayerPlayerCallback {
    /** Text of a user-defined ID3 frame (TXXX) in the stream, such as ad-insertion metadata. */
    fun onUserTextReceived(userText: String)
}
