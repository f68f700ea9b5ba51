/*
 * Value holder for seven alert colors, one per hazard field, each stored as a raw long color.
 * equals, hashCode and toString all go field by field through Compose Color helpers. As a result,
 * two instances with the same seven colors are equal and hash alike. The fields are final and set
 * only in the constructor, so an instance never changes after creation.
 */
package app.alerts;

import androidx.compose.ui.graphics.Color;

import app.util.HashCombiner;

public final class AlertSeverityColors {

    public final long rain;
    public final long snow;
    public final long storm;
    public final long wind;
    public final long frost;
    public final long coldSnap;
    public final long heat;

    public AlertSeverityColors(long rain, long snow, long storm, long wind, long frost, long coldSnap, long heat) {
        this.rain = rain;
        this.snow = snow;
        this.storm = storm;
        this.wind = wind;
        this.frost = frost;
        this.coldSnap = coldSnap;
        this.heat = heat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlertSeverityColors)) {
            return false;
        }
        AlertSeverityColors alertSeverityColors = (AlertSeverityColors) other;
        // Each pair is compared with Color.equals_impl0, and the && chain stops at the first field
        // that differs.
        return Color.equals_impl0(this.rain, alertSeverityColors.rain) && Color.equals_impl0(this.snow, alertSeverityColors.snow) && Color.equals_impl0(this.storm, alertSeverityColors.storm) && Color.equals_impl0(this.wind, alertSeverityColors.wind) && Color.equals_impl0(this.frost, alertSeverityColors.frost) && Color.equals_impl0(this.coldSnap, alertSeverityColors.coldSnap) && Color.equals_impl0(this.heat, alertSeverityColors.heat);
    }

    @Override
    public final int hashCode() {
        // The accumulator starts as the rain hash times 31 and is threaded through combine for
        // snow, storm, wind, frost and coldSnap, in that order. The heat hash is added last
        // without a multiplier, so reordering these calls changes the result.
        int hc = Color.hashCode_impl(this.rain) * 31;
        return Color.hashCode_impl(this.heat) + HashCombiner.combine(this.coldSnap, HashCombiner.combine(this.frost, HashCombiner.combine(this.wind, HashCombiner.combine(this.storm, HashCombiner.combine(this.snow, hc, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String l = Color.toString_impl(this.rain);
        String l2 = Color.toString_impl(this.snow);
        String l3 = Color.toString_impl(this.storm);
        String l4 = Color.toString_impl(this.wind);
        String l5 = Color.toString_impl(this.frost);
        String l6 = Color.toString_impl(this.coldSnap);
        String l7 = Color.toString_impl(this.heat);
        // Labels follow constructor order, giving a string shaped like AlertSeverityColors(rain=…,
        // snow=…, …, heat=…), with each color rendered by Color.toString_impl.
        return androidx.compose.ui.focus.a_2.x(new StringBuilder("AlertSeverityColors(rain=").append(l)
                .append(", snow=").append(l2).append(", storm=").append(l3).append(", wind=").append(l4)
                .append(", frost=").append(l5).append(", coldSnap=").append(l6).append(", heat="), l7, ")");
    }
}
