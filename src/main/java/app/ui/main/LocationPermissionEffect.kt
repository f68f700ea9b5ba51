/*
 * Tracks the coarse location grant in one state that three sources write: the initial check, the
 * permission dialog's result and a re-check on each resume. An effect keyed on that state then
 * either calls onGranted or launches the request.
 */
package app.ui.main

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

/**
 * Asks for the coarse location permission while the app lacks it and calls [onGranted] each time
 * the app gets it. The status is read again on each resume, so a grant made in the system
 * settings counts too.
 */
@Composable
fun LocationPermissionEffect(onGranted: () -> Unit) {
    val context = LocalContext.current
    val isGranted = { ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED }
    var granted by remember { mutableStateOf(isGranted()) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted = it }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { granted = isGranted() }
    // The effect restarts only when granted changes value, so a resume that finds the same status
    // does nothing. A denial leaves granted false and does not relaunch the request, which happens
    // again only after granted has been true.
    LaunchedEffect(granted) {
        if (granted) {
            onGranted()
        } else {
            launcher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }
}
