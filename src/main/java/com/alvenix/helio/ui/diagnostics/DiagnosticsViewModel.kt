package com.alvenix.helio.ui.diagnostics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diagnostics.DiagnosticsPreferences
import app.diagnostics.NetworkLogStore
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
    private val prefs: DiagnosticsPreferences,
    private val store: NetworkLogStore,
    val loggingEnabled: StateFlow<Boolean>,
) : ViewModel() {

    private val _files = MutableStateFlow<List<File>>(emptyList())
    val files: StateFlow<List<File>> = _files.asStateFlow()

    init {
        refresh()
    }

    fun setEnabled(value: Boolean) {
        viewModelScope.launch { prefs.setEnabled(value) }
    }

    fun refresh() {
        viewModelScope.launch {
            _files.value = store.snapshotFiles()
        }
    }

    /**
     * Returns null when the store has no log file under that name.
     */
    suspend fun fileFor(name: String): File? = store.findLogFile(name)

    suspend fun zipAll(): File = store.createArchive()

    fun clearAll() {
        viewModelScope.launch {
            store.deleteAll()
            // Re-reads the list only after deleteAll finishes, so the list no longer shows the
            // deleted files.
            refresh()
        }
    }
}
