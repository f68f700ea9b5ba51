/*
 * Contract for a snapshot source: a stable name, a suspending collect step, and a non-suspending
 * publish step that receives the collected snapshot.
 */
package app.analytics

/**
 * One daily analytics snapshot source. DailySnapshotScheduler keys its stored time and hash by
 * [name], collects a snapshot when due and publishes it when its hash changed.
 */
interface AnalyticsEventSink {
    val name: String

    suspend fun collectSnapshot(): AnalyticsSnapshot

    fun publishSnapshot(snapshot: AnalyticsSnapshot)
}
