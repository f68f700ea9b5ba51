/*
 * Tracks one runtime permission's status as Compose state and starts requests for it through a
 * launcher assigned from outside. The status is computed when the holder is built: granted if the
 * self-permission check passes, otherwise a rationale status carrying the activity's rationale
 * check.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.result.PermissionLauncher
import compat.RationaleChecker
import content.ContextPermissionCompat

internal class PermissionStateHolder(
    private val permission: String,
    private val context: Context,
    private val activity: Activity
) : PermissionState {

    override val status: PermissionStatus
        get() = statusState.value
    private val statusState: MutableState<PermissionStatus> = mutableStateOf(currentStatus())
    var launcher: PermissionLauncher? = null

    fun currentStatus(): PermissionStatus =
        if (ContextPermissionCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) GrantedStatus
        else RationaleStatus(RationaleChecker.check(activity, permission))

    override fun requestPermission() {
        // With no launcher set, the request throws instead of being silently dropped, so launcher
        // must be assigned first.
        launcher?.launch(permission) ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
    }
}
