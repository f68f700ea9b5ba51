package com.alvenix.helio.domain.usecases;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;

@StabilityInferred(parameters = 1)
public final class ComputeAutoDimUseCase {

    @Inject
    public ComputeAutoDimUseCase() {}

}
