/*
 * Records which Playspace call was made and the optional callback that receives its
 * PlayspaceAPIException.
 */
package app.settings

import api.PlayspaceApiCommand
import com.quadator.connatixplayersdk.external.exceptions.PlayspaceAPIException

class CommandRecord(
    @JvmField val apiMethod: PlayspaceApiCommand,
    @JvmField val errorCallback: ((PlayspaceAPIException) -> Unit)?
) : ExceptionCallback
