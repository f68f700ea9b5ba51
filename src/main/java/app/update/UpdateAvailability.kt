package app.update

import java.time.Instant

/**
 * The state of an in-app update as the repository publishes it: AvailableState, the three
 * data-less states of UpdatePriorityLevel (IDLE, CHECKING, DISABLED) and the states below.
 */
interface UpdateAvailability

/** Play is downloading the update. */
data class DownloadingState(val bytesDownloaded: Long, val totalBytesToDownload: Long) : UpdateAvailability

/** The check, download or install failed; -110 marks a refusal before the flow started. */
data class DownloadFailedState(val errorCode: Int, val message: String) : UpdateAvailability

/** The update is downloaded and waits to be installed. */
data class DownloadedState(val downloadedAt: Instant) : UpdateAvailability

/** The update is put off until [until]. */
data class SnoozedState(val until: Instant) : UpdateAvailability
