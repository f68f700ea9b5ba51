package com.alvenix.helio.util.moon;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance per singleton component, with no constructor dependencies.
 */
@Singleton
@StabilityInferred(parameters = 1)
public final class MoonTimesCalculator {

    @Inject
    public MoonTimesCalculator() {
    }
}
