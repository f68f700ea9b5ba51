/*
 * Computes a result for the instant held in the inherited d field: a MoonIllumination when variant
 * is 0, a MoonPosition when it is 1, and a SunPosition for any other value. Each branch takes Sun
 * or Moon vectors from the same two calls. It turns them into horizontal values with l7.b_2.b,
 * using moment.b() plus d() minus the body's a() component. Every variant other than 0 throws
 * IllegalArgumentException when the inherited b or c is null.
 */
package astronomy;

import l7.f_2;

import ui.TopBarComponents;

/**
 * astronomy.MoonPositionProvider — zależnie od wariantu oblicza oświetlenie Księżyca (0),
 * pozycję Księżyca (1) albo pozycję Słońca (pozostałe).
 */
public final class MoonPositionProvider extends l7.a_2 {

    public final int variant;

    public MoonPositionProvider(int variant) {
        super();
        this.variant = variant;
    }

    public final Object compute() {
        switch (variant) {
            case 0: {
                l7.c_2 moment = new l7.c_2(this.d);
                f_2 sunVector = TopBarComponents.sunEquatorial(moment);
                f_2 moonVector = com.google.android.play.core.appupdate.c_2.X(moment);
                double moonX = moonVector.a;
                double sunX = sunVector.a;
                double moonY = moonVector.b;
                double sunY = sunVector.b;
                double moonZ = moonVector.c;
                double sunZ = sunVector.c;
                double moonRange = moonVector.b();
                // phaseAngle is π minus the arccos of the a/b/c dot product divided by the product
                // of both b() values. Vectors pointing the same way give π, and opposite vectors
                // give 0.
                double phaseAngle = 3.141592653589793
                        - Math.acos((moonZ * sunZ + (moonY * sunY + moonX * sunX)) / (sunVector.b() * moonRange));
                // Only the third component of this cross product is read later, and its sign
                // becomes the sign of the returned phase angle.
                f_2 cross = new f_2(moonY * sunZ - moonZ * sunY, moonZ * sunX - moonX * sunZ, moonX * sunY - moonY * sunX);
                double cosSun = Math.cos(sunVector.c());
                double angleY = Math.sin(sunVector.a() - moonVector.a()) * cosSun;
                double sinSun = Math.sin(sunVector.c());
                double angleX1 = Math.cos(moonVector.c()) * sinSun;
                double cosSun2 = Math.cos(sunVector.c());
                double angleX2 = Math.sin(moonVector.c()) * cosSun2;
                // atan2 of sin(Δ)·cos(sun c()) against cos(moon c())·sin(sun c()) −
                // cos(Δ)·sin(moon c())·cos(sun c()), with Δ = sun a() − moon a(). It is taken
                // before the vectors can be replaced below.
                double angle = Math.atan2(angleY, angleX1 - Math.cos(sunVector.a() - moonVector.a()) * angleX2);
                // Przy znanym położeniu obserwatora używane są współrzędne topocentryczne.
                if (this.b != null && this.c != null) {
                    double lat = c();
                    double lon = d();
                    f_2 sunGeo = TopBarComponents.sunEquatorial(moment);
                    f_2 sunHorizontal = l7.b_2.b(moment.b() + lon - sunGeo.a(), sunGeo.c(), sunGeo.b(), lat);
                    // Replacing sunVector and moonVector here changes only elongation, radius and
                    // crescentWidth, because phaseAngle, cross and angle are already computed.
                    sunVector = f_2.d(sunHorizontal.a(), sunHorizontal.c() - l7.b_2.d(sunHorizontal.b()), sunHorizontal.b());
                    double lat2 = c();
                    double lon2 = d();
                    f_2 moonGeo = com.google.android.play.core.appupdate.c_2.X(moment);
                    f_2 moonHorizontal = l7.b_2.b(moment.b() + lon2 - moonGeo.a(), moonGeo.c(), moonGeo.b(), lat2);
                    moonVector = f_2.d(moonHorizontal.a(), moonHorizontal.c() - l7.b_2.d(moonHorizontal.b()), moonHorizontal.b());
                }
                double sunCz = sunVector.c;
                double sunCy = sunVector.b;
                double sunCx = sunVector.a;
                double moonCz = moonVector.c;
                double moonCy = moonVector.b;
                double moonCx = moonVector.a;
                double dx;
                double dy;
                double dz;
                new f_2(dx = moonCx - sunCx, dy = moonCy - sunCy, dz = moonCz - sunCz);
                // Elongation is the law of cosines on the two vector lengths and the length of
                // their difference. For perpendicular vectors the numerator is s² + m² − (s² + m²)
                // = 0, which gives 90°.
                double sunMoonDistance = Math.sqrt(dz * dz + (dy * dy + dx * dx));
                double sunDistance = Math.sqrt(sunCz * sunCz + (sunCy * sunCy + sunCx * sunCx));
                double moonDistance = Math.sqrt(moonCz * moonCz + (moonCy * moonCy + moonCx * moonCx));
                double elongation = Math.acos((sunDistance * sunDistance + moonDistance * moonDistance
                        - sunMoonDistance * sunMoonDistance) / (moonDistance * 2.0 * sunDistance));
                // radius is the asin of 1737.1 over moonVector.b(). crescentWidth scales it by 1 −
                // cos(elongation), so it is 0 at zero elongation and twice radius at 180°.
                double radius = Math.asin(1737.1 / moonVector.b());
                double crescentWidth = (1.0 - Math.cos(elongation)) * radius;
                // The first argument (cos φ + 1) / 2 is 1 when phaseAngle is 0 and 0 when it is π.
                // The phase is signed by cross.c(), and every angle is passed in degrees.
                return new MoonIllumination((Math.cos(phaseAngle) + 1.0) / 2.0,
                        Math.toDegrees(Math.signum(cross.c()) * phaseAngle),
                        Math.toDegrees(angle), Math.toDegrees(elongation), Math.toDegrees(radius),
                        Math.toDegrees(crescentWidth));
            }
            case 1: {
                if (b == null || c == null) {
                    throw new IllegalArgumentException("Geolocation is missing.");
                }
                l7.c_2 dayMoment = new l7.c_2(d);
                double lat = c();
                double lon = d();
                f_2 moonGeo = com.google.android.play.core.appupdate.c_2.X(dayMoment);

                double moonHourAngle = dayMoment.b() + lon - moonGeo.a();
                f_2 moonEq = l7.b_2.b(moonHourAngle, moonGeo.c(), moonGeo.b(), lat);
                double altRad = moonEq.c();
                // Poprawka na refrakcję atmosferyczną (tylko nad horyzontem).
                double refraction = !(altRad < 0.0) ? 0.000296706 / Math.tan(0.00312537 / (0.0890118 + altRad) + altRad) : 0.0;
                double sinH = Math.sin(moonHourAngle);
                double tanLat = Math.tan(lat);
                double term = Math.cos(moonGeo.c()) * tanLat;
                double sinDec = Math.sin(moonGeo.c());
                // Uses the form atan2(sin H, tan φ·cos δ − sin δ·cos H), with H the hour angle
                // above, φ from c() and δ from moonGeo.c().
                double parallacticAngle = Math.atan2(sinH, term - Math.cos(moonHourAngle) * sinDec);

                // Only altitude gets the refraction. Distance comes from moonGeo.b(), not from the
                // converted moonEq.
                return new MoonPosition(moonEq.a(), moonEq.c() + refraction, moonEq.c(), moonGeo.b(), parallacticAngle);
            }
            // Reached for any variant other than 0 or 1, for example 2 or −1. It repeats the
            // variant 1 steps for the Sun, without a parallactic angle.
            default: {
                if (b == null || c == null) {
                    throw new IllegalArgumentException("Geolocation is missing.");
                }
                l7.c_2 dayMoment = new l7.c_2(d);
                double lat = c();
                double lon = d();
                f_2 sunGeo = TopBarComponents.sunEquatorial(dayMoment);
                f_2 sunEq = l7.b_2.b(dayMoment.b() + lon - sunGeo.a(), sunGeo.c(), sunGeo.b(), lat);
                double altRad = sunEq.c();
                double refraction = !(altRad < 0.0) ? 0.000296706 / Math.tan(0.00312537 / (0.0890118 + altRad) + altRad) : 0.0;
                return new SunPosition(sunEq.a(), sunEq.c() + refraction, sunEq.c(), sunEq.b());
            }
        }
    }
}
