package com.alvenix.helio.util.moon;

import androidx.compose.runtime.internal.StabilityInferred;

import app.moon.phase.MoonRiseSet;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.shredzone.commons.suncalc.MoonTimes;

/**
 * One shared instance per singleton component, with no constructor dependencies.
 */
@Singleton
@StabilityInferred(parameters = 1)
public final class MoonTimesCalculator {

    @Inject
    public MoonTimesCalculator() {
    }

    /**
     * Rise and set of the moon from local midnight of the date, so they belong to that local
     * calendar day. Either may be null on days the moon does not rise or set.
     */
    public MoonRiseSet calculate(LocalDate date, ZoneId zone, double latitude, double longitude) {
        MoonTimes times = MoonTimes.compute()
            .on(date.atStartOfDay(zone))
            .at(latitude, longitude)
            .oneDay()
            .execute();
        // Orari riportati nel fuso locale.
        ZonedDateTime rise = times.getRise();
        ZonedDateTime set = times.getSet();
        return new MoonRiseSet(
            rise != null ? rise.withZoneSameInstant(zone).toLocalDateTime() : null,
            set != null ? set.withZoneSameInstant(zone).toLocalDateTime() : null);
    }
}
