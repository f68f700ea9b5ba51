/*
 * Turns a wind bearing in degrees into the string resource of its compass sector.
 */
package app.weather

import com.alvenix.helio.R

/** Compass labels of a wind direction in eight 45° sectors, north first. */
object WindDirectionRes {
    /**
     * Order is the sector index: north at 0, then clockwise in 45° steps. For example, -30 becomes
     * 330, (330 + 22.5) / 45 = 7.8, index 7, northwest; 350 gives 8.3, then 8 % 8 = 0, north.
     */
    private val labels = listOf(R.string.wind_n, R.string.wind_ne, R.string.wind_e, R.string.wind_se, R.string.wind_s, R.string.wind_sw, R.string.wind_w, R.string.wind_nw)

    /**
     * Same sector order as labels, so one index serves both lists.
     */
    val compassStrings = listOf(R.string.wind_n_full, R.string.wind_ne_full, R.string.wind_e_full, R.string.wind_se_full, R.string.wind_s_full, R.string.wind_sw_full, R.string.wind_w_full, R.string.wind_nw_full)

    /** The short label of [degrees], or 0 when there is no direction. */
    fun forDegrees(degrees: Int?): Int = if (degrees == null) 0 else labels[((Math.floorMod(degrees, 360) + 22.5) / 45).toInt() % 8]
}
