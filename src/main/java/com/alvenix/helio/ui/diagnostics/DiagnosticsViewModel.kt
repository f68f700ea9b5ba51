package com.alvenix.helio.ui.diagnostics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diagnostics.LogFileInfo
import app.diagnostics.NetworkLogStore
import app.screens.FilesLoader
import app.screens.setDiagnosticsLogging
import com.alvenix.helio.data.diagnostics.DiagnosticsPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The current file list is loaded once on creation and again after clearing. Call refresh for
 * other updates.
 */
@HiltViewModel
class DiagnosticsViewModel @Inject constructor(
    internal val prefs: DiagnosticsPreferences,
    internal val store: NetworkLogStore,
    val loggingEnabled: StateFlow<Boolean>,
) : ViewModel() {

    internal val _files = MutableStateFlow<List<LogFileInfo>>(emptyList())
    val files: StateFlow<List<LogFileInfo>> = _files.asStateFlow()

    init {
        refresh()
    }

    /** Turning logging off also deletes the logs (see setDiagnosticsLogging). */
    fun setLoggingEnabled(value: Boolean) {
        viewModelScope.launch { setDiagnosticsLogging(this@DiagnosticsViewModel, value) }
    }

    fun refresh() {
        viewModelScope.launch { FilesLoader(this@DiagnosticsViewModel, 1).load() }
    }

    /**
     * Returns null when the store has no log file under that name.
     */
    suspend fun fileFor(name: String): File? = store.logFile(name).takeIf { it.exists() }

    /** Null when there is no log to archive. */
    suspend fun zipAll(): File? = store.createArchive()

    fun clearAllLogFiles() {
        viewModelScope.launch {
            // Re-reads the list only after clearing finishes, so the list no longer shows the
            // deleted files.
            FilesLoader(this@DiagnosticsViewModel, 0).load()
        }
    }
}
