/*
 * Refreshes the view model's file list from its store, first wiping every stored entry when
 * variant is 0.
 */
package app.screens

import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel

class FilesLoader(
    private val viewModel: DiagnosticsViewModel,
    private val variant: Int
) {
    suspend fun load() {
        if (variant == 0) {
            viewModel.store.clearAll()
        }
        viewModel._files.value = viewModel.store.listEntries()
    }
}
