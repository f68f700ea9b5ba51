/*
 * Searches hour by hour from the inherited instant d, forward or backward across the inherited
 * Duration e, for the first crossings of the Moon's altitude over a threshold. altitudeExcess
 * gives the signed height above that threshold. findRiseSet slides a window of three hourly
 * values, reads crossings from l7.e_2 and returns them as moments in an i3_2 together with
 * alwaysUp and alwaysDown flags.
 */
package astronomy;

import androidx.appcompat.widget.i3_2;

import j$.time.Duration;

import l7.f_2;

/** astronomy.MoonRiseSetFinder — wyszukuje godziny wschodu i zachodu Księżyca. */
public final class MoonRiseSetFinder extends l7.a_2 {

    /**
     * Subtracted from the threshold in altitudeExcess, so a larger offset lets the Moon count as
     * up at lower altitudes.
     */
    public double offset;

    /** Wysokość Księżyca ponad wysokością, przy której następuje wschód lub zachód. */
    public final double altitudeExcess(l7.c_2 moment) {
        double lat = c();
        double longitude = d();

        f_2 moonGeo = com.google.android.play.core.appupdate.c_2.X(moment);
        double hourAngle = moment.b() + longitude - moonGeo.a();
        f_2 eq = l7.b_2.b(hourAngle, moonGeo.c(), moonGeo.b(), lat);

        // The threshold is l7.b_2.d(eq.b()) minus offset minus the asin of 1737.1 over eq.b(). The
        // result is positive above it and negative below.
        double horizonAngle = l7.b_2.d(eq.b()) - this.offset - Math.asin(1737.1 / eq.b());
        return eq.c() - horizonAngle;
    }

    public final Object findRiseSet() {
        if (b == null || c == null) {
            throw new IllegalArgumentException("Geolocation is missing.");
        }
        l7.c_2 moment = new l7.c_2(d);
        Duration dayLength = e;
        int stepHours;
        double minHours;
        double maxHours;
        // A negative e searches backwards. For example, e = −90 min gives minHours −1.5, maxHours
        // 0, step −1 and start hour −2, while e = 36 h gives 0 to 36 with step 1.
        if (dayLength.isNegative()) {
            minHours = -(dayLength.isNegative() ? dayLength.negated() : dayLength).toMillis() / 3600000.0;
            maxHours = 0.0;
            stepHours = -1;
        } else {
            maxHours = (dayLength.isNegative() ? dayLength.negated() : dayLength).toMillis() / 3600000.0;
            minHours = 0.0;
            stepHours = 1;
        }
        int searchStartHour = (int) Math.floor(minHours);
        int searchEndHour = (int) Math.ceil(maxHours);

        double startHour = 0;
        double h0 = altitudeExcess(moment.a(startHour - 1.0));
        double h1 = altitudeExcess(moment.a(startHour));
        double h2 = altitudeExcess(moment.a(startHour + 1.0));

        Double riseHour;
        Double setHour;
        boolean alwaysUp;
        boolean alwaysDown;
        int hour;
        // Exactly one of alwaysUp and alwaysDown starts true, based on the value at hour 0. They
        // are only ever cleared afterwards, so at most one is true on return.
        if (h1 > 0.0) {
            hour = 0;
            riseHour = null;
            setHour = null;
            alwaysUp = true;
            alwaysDown = false;
        } else {
            hour = 0;
            riseHour = null;
            setHour = null;
            alwaysUp = false;
            alwaysDown = true;
        }
        while (hour <= searchEndHour && hour >= searchStartHour) {
            // Interpolacja kwadratowa przez trzy kolejne godziny.
            l7.e_2 quad = new l7.e_2(h0, h1, h2);
            double secondRoot = quad.c;
            double firstRoot = quad.b;
            int rootCount = quad.d;
            // With one root, quad.b is used unless it is below −1, in which case quad.c is used. A
            // negative h0 marks the crossing as a rise and anything else as a set. Only crossings
            // in [minHours, maxHours) are kept.
            if (rootCount == 1) {
                if (!(firstRoot < -1.0)) {
                    secondRoot = firstRoot;
                }
                double crossing = secondRoot + hour;
                if (h0 < 0.0) {
                    if (riseHour == null && crossing >= minHours && crossing < maxHours) {
                        riseHour = crossing;
                        alwaysDown = false;
                    }
                } else if (setHour == null && crossing >= minHours && crossing < maxHours) {
                    setHour = crossing;
                    alwaysUp = false;
                }
            } else if (rootCount == 2) {
                // With two roots, the rise uses quad.c when quad.a is negative or quad.b is below
                // −1, and quad.b otherwise. The set uses quad.b when quad.a is negative and quad.b
                // is at least −1, and quad.c otherwise.
                double extremum = quad.a;
                if (riseHour == null) {
                    double crossing = hour + (extremum < 0.0 || firstRoot < -1.0 ? secondRoot : firstRoot);
                    if (crossing >= minHours && crossing < maxHours) {
                        riseHour = crossing;
                        alwaysDown = false;
                    }
                }
                if (setHour == null) {
                    double base = hour;
                    if (extremum < 0.0 && !(firstRoot < -1.0)) {
                        secondRoot = firstRoot;
                    }
                    double crossing = base + secondRoot;
                    if (crossing >= minHours && crossing < maxHours) {
                        setHour = crossing;
                        alwaysUp = false;
                    }
                }
            }
            // Stops once both are found, so any later crossings in the span are ignored.
            if (riseHour != null && setHour != null) {
                break;
            }
            hour += stepHours;
            if (stepHours > 0) {
                double newH2 = altitudeExcess(moment.a(hour + 1.0));
                h0 = h1;
                h1 = h2;
                h2 = newH2;
            } else {
                double newH0 = altitudeExcess(moment.a(hour - 1.0));
                h2 = h1;
                h1 = h0;
                h0 = newH0;
            }
        }

        return new i3_2(riseHour != null ? moment.a(riseHour.doubleValue()).a : null,
                setHour != null ? moment.a(setHour.doubleValue()).a : null,
                alwaysUp,
                alwaysDown);
    }
}
