/*
 * Chooses text scale factors by device size. getDeviceType classifies the screen by its smallest
 * width, and getScaleFactors maps each class to fixed factors for body, label, weather and number
 * text.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** Scale factors of the theme's text styles for one device size. */
data class Dimens(val fontScale: Float, val labelScale: Float, val weatherScale: Float, val numberScale: Float)

enum class DeviceType { PHONE, TABLET_7, TABLET_10 }

@Composable
fun getScaleFactors(): Dimens {
    return when (getDeviceType()) {
        DeviceType.PHONE -> Dimens(1.0f, 1.0f, 1.0f, 1.0f)
        // TABLET_7 scales body and label text by 1.5 but weather and number text by only 1.3 and
        // 1.2. Large figures therefore grow less than small text.
        DeviceType.TABLET_7 -> Dimens(1.5f, 1.5f, 1.3f, 1.2f)
        DeviceType.TABLET_10 -> Dimens(2.0f, 2.0f, 1.6f, 1.4f)
    }
}

@Composable
fun getDeviceType(): DeviceType {
    // smallestScreenWidthDp does not change with rotation, so a device keeps one type in
    // both orientations. Below 600 is PHONE, 600-719 is TABLET_7, and 720 and up is
    // TABLET_10.
    val smallestScreenWidthDp = LocalConfiguration.current.smallestScreenWidthDp
    return when {
        smallestScreenWidthDp < 600 -> DeviceType.PHONE
        smallestScreenWidthDp < 720 -> DeviceType.TABLET_7
        else -> DeviceType.TABLET_10
    }
}
