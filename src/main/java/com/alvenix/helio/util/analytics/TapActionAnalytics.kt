package com.alvenix.helio.util.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single instance wired by Hilt with the FirebaseAnalytics instance.
 */
@Singleton
class TapActionAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
)
