/*
 * Pairs an auto-dim on/off flag with a dimming strength.
 */
package com.alvenix.helio.domain.models

data class AutoDimState(
    val isActive: Boolean,
    val strength: Float
) {
    companion object {
        /**
         * Shared "off" value with zero strength.
         */
        val INACTIVE = AutoDimState(false, 0f)
    }
}
