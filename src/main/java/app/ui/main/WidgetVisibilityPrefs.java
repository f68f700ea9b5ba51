/*
 * Value object holding seventeen on/off switches for parts of the main screen, such as weather
 * details, wind, moon, UV, AQI, day length, forecast, and sun and moon on the clock card. Fields
 * are final and set only in the constructor. equals, hashCode and toString all read the seventeen
 * fields in declaration order, so two instances with the same switches compare and hash alike.
 */
package app.ui.main;

public final class WidgetVisibilityPrefs {
    public final boolean weatherIcon;
    public final boolean feelsLike;
    public final boolean pressure;
    public final boolean precipitation;
    public final boolean humidity;
    public final boolean windSpeed;
    public final boolean windGusts;
    public final boolean windArrow;
    public final boolean windDirectionLabel;
    public final boolean windSpeedUnit;
    public final boolean moon;
    public final boolean uv;
    public final boolean aqi;
    public final boolean dayLength;
    public final boolean forecast;
    public final boolean sunOnClockCard;
    public final boolean moonOnClockCard;

    /**
     * Seventeen boolean parameters in a fixed order; a swap between any two compiles silently, so
     * callers must follow this order exactly. Adding a field means updating equals, hashCode and
     * toString as well.
     */
    public WidgetVisibilityPrefs(boolean weatherIcon, boolean feelsLike, boolean pressure, boolean precipitation, boolean humidity, boolean windSpeed, boolean windGusts, boolean windArrow, boolean windDirectionLabel, boolean windSpeedUnit, boolean moon, boolean uv, boolean aqi, boolean dayLength, boolean forecast, boolean sunOnClockCard, boolean moonOnClockCard) {
        this.weatherIcon = weatherIcon;
        this.feelsLike = feelsLike;
        this.pressure = pressure;
        this.precipitation = precipitation;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.windGusts = windGusts;
        this.windArrow = windArrow;
        this.windDirectionLabel = windDirectionLabel;
        this.windSpeedUnit = windSpeedUnit;
        this.moon = moon;
        this.uv = uv;
        this.aqi = aqi;
        this.dayLength = dayLength;
        this.forecast = forecast;
        this.sunOnClockCard = sunOnClockCard;
        this.moonOnClockCard = moonOnClockCard;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false; because the class is final, no
        // subclass can make equality asymmetric.
        if (!(obj instanceof WidgetVisibilityPrefs)) {
            return false;
        }
        WidgetVisibilityPrefs other = (WidgetVisibilityPrefs) obj;
        // Stops at the first differing switch; e.g. if only aqi differs, the thirteenth comparison
        // fails and the result is false.
        return this.weatherIcon == other.weatherIcon && this.feelsLike == other.feelsLike && this.pressure == other.pressure && this.precipitation == other.precipitation && this.humidity == other.humidity && this.windSpeed == other.windSpeed && this.windGusts == other.windGusts && this.windArrow == other.windArrow && this.windDirectionLabel == other.windDirectionLabel && this.windSpeedUnit == other.windSpeedUnit && this.moon == other.moon && this.uv == other.uv && this.aqi == other.aqi && this.dayLength == other.dayLength && this.forecast == other.forecast && this.sunOnClockCard == other.sunOnClockCard && this.moonOnClockCard == other.moonOnClockCard;
    }

    @Override
    public final int hashCode() {
        // Each switch contributes 1231 for true or 1237 for false, the values Boolean.hashCode
        // uses, folded left to right as h = h * 31 + term with int overflow wrapping. E.g. with
        // only the first two fields, both true, the result is 1231 * 31 + 1231 = 39392. Equal
        // objects always hash alike because both methods read the same fields.
        return ((((((((((((((((((((((((((((((((this.weatherIcon ? 1231 : 1237) * 31) + (this.feelsLike ? 1231 : 1237)) * 31) + (this.pressure ? 1231 : 1237)) * 31) + (this.precipitation ? 1231 : 1237)) * 31) + (this.humidity ? 1231 : 1237)) * 31) + (this.windSpeed ? 1231 : 1237)) * 31) + (this.windGusts ? 1231 : 1237)) * 31) + (this.windArrow ? 1231 : 1237)) * 31) + (this.windDirectionLabel ? 1231 : 1237)) * 31) + (this.windSpeedUnit ? 1231 : 1237)) * 31) + (this.moon ? 1231 : 1237)) * 31) + (this.uv ? 1231 : 1237)) * 31) + (this.aqi ? 1231 : 1237)) * 31) + (this.dayLength ? 1231 : 1237)) * 31) + (this.forecast ? 1231 : 1237)) * 31) + (this.sunOnClockCard ? 1231 : 1237)) * 31) + (this.moonOnClockCard ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Produces a single line such as WidgetVisibilityPrefs(weatherIcon=true, feelsLike=false,
        // ..., moonOnClockCard=true), with the fields in declaration order.
        StringBuilder sb = new StringBuilder("WidgetVisibilityPrefs(weatherIcon=");
        sb.append(this.weatherIcon);
        sb.append(", feelsLike=");
        sb.append(this.feelsLike);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", precipitation=");
        sb.append(this.precipitation);
        sb.append(", humidity=");
        sb.append(this.humidity);
        sb.append(", windSpeed=");
        sb.append(this.windSpeed);
        sb.append(", windGusts=");
        sb.append(this.windGusts);
        sb.append(", windArrow=");
        sb.append(this.windArrow);
        sb.append(", windDirectionLabel=");
        sb.append(this.windDirectionLabel);
        sb.append(", windSpeedUnit=");
        sb.append(this.windSpeedUnit);
        sb.append(", moon=");
        sb.append(this.moon);
        sb.append(", uv=");
        sb.append(this.uv);
        sb.append(", aqi=");
        sb.append(this.aqi);
        sb.append(", dayLength=");
        sb.append(this.dayLength);
        sb.append(", forecast=");
        sb.append(this.forecast);
        sb.append(", sunOnClockCard=");
        sb.append(this.sunOnClockCard);
        sb.append(", moonOnClockCard=");
        sb.append(this.moonOnClockCard);
        sb.append(')');
        return sb.toString();
    }
}
