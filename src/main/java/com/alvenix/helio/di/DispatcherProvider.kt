/*
 * Bundles the IO, main and default coroutine dispatchers into one injectable value, with each one
 * chosen by its qualifier.
 */
package com.alvenix.helio.di

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

data class DispatcherProvider @Inject constructor(
    @param:IoDispatcher val io: CoroutineDispatcher,
    @param:MainDispatcher val main: CoroutineDispatcher,
    @param:DefaultDispatcher val default: CoroutineDispatcher
)
