package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation

/**
 * Runs a compiled edit block (a SuspendLambda over MutablePreferences, such as TimeFormatEdit) as
 * the transform of [edit]. Kotlin does not see those Java classes as suspend function types.
 */
@Suppress("UNCHECKED_CAST")
suspend fun DataStore<Preferences>.edit(
    block: Function2<in MutablePreferences, in Continuation<Unit>, Any?>,
): Preferences = edit(block as suspend (MutablePreferences) -> Unit)
