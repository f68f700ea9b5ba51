/*
 * Kind of the last refresh failure; only NETWORK triggers reconnect retries.
 */
package app.data.weather

/** Why the last weather refresh failed: no network, or the service did not answer usably. */
enum class WeatherError {
    NETWORK,
    SERVICE,
}
