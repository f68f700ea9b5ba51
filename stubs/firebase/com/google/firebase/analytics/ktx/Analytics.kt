// Stand-in for the ktx accessor Firebase.analytics (Firebase is not served here):
// like Firebase's, it reads the default FirebaseApp and fails while there is none.
package com.google.firebase.analytics.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() {
        val app = FirebaseApp.apps.firstOrNull()
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process.")
        return FirebaseAnalytics.getInstance(app.context)
    }
