/*
 * Holds one Moon position in degrees, converted once in the constructor from radian inputs, with
 * distance stored unchanged. MoonPositionProvider fills altitude with the refracted value and
 * trueAltitude with the unrefracted one.
 */
package astronomy;

/** astronomy.MoonPosition — pozycja Księżyca na niebie dla danego momentu i punktu obserwacji. */
public final class MoonPosition {

    public final double azimuth;

    public final double altitude;

    public final double trueAltitude;

    public final double distance;

    public final double parallacticAngle;

    public MoonPosition(
            double azimuthRadians,
            double altitudeRadians,
            double trueAltitudeRadians,
            double distance,
            double parallacticAngleRadians) {
        double azimuthDegrees = Math.toDegrees(azimuthRadians);
        // Shifts the azimuth by 180° and then takes the Java remainder. For example, 0 rad gives
        // 180, π/2 rad gives 270, and −π/2 rad gives 90.
        this.azimuth = (azimuthDegrees + 180.0) % 360.0;
        this.altitude = Math.toDegrees(altitudeRadians);
        this.trueAltitude = Math.toDegrees(trueAltitudeRadians);
        this.distance = distance;
        this.parallacticAngle = Math.toDegrees(parallacticAngleRadians);
    }

    @Override
    public final String toString() {
        return "MoonPosition[azimuth=" + this.azimuth + "°, altitude=" + this.altitude + "°, true altitude=" + this.trueAltitude + "°, distance=" + this.distance + " km, parallacticAngle=" + this.parallacticAngle + "°]";
    }
}
