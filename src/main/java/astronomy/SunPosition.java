/*
 * Holds one Sun position in degrees, converted from radian inputs in the constructor, with
 * distance stored unchanged. MoonPositionProvider passes altitude with refraction and trueAltitude
 * without it.
 */
package astronomy;

/** astronomy.SunPosition — pozycja Słońca na niebie dla danego momentu i punktu obserwacji. */
public final class SunPosition {

    public final double azimuth;

    public final double altitude;

    public final double trueAltitude;

    public final double distance;

    public SunPosition(double azimuthRadians, double altitudeRadians, double trueAltitudeRadians, double distance) {
        double azimuthDegrees = Math.toDegrees(azimuthRadians);
        // Applies the same 180° shift as MoonPosition: 0 rad yields 180, and π/2 rad yields 270.
        this.azimuth = (azimuthDegrees + 180.0) % 360.0;
        this.altitude = Math.toDegrees(altitudeRadians);
        this.trueAltitude = Math.toDegrees(trueAltitudeRadians);
        this.distance = distance;
    }

    @Override
    public final String toString() {
        return "SunPosition[azimuth=" + this.azimuth + "°, altitude=" + this.altitude + "°, true altitude=" + this.trueAltitude + "°, distance=" + this.distance + " km]";
    }
}
