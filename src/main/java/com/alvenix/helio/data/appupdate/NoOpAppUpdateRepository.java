/*
 * Fills the update repository role with fixed answers. Every coroutine-style method returns its
 * result at once without suspending, ignoring its Continuation and Activity arguments, and
 * completeUpdate does nothing. Three state flows hold start values that this class never changes
 * after construction, so observers see one constant state each.
 */
package com.alvenix.helio.data.appupdate;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.update.ScreenInsetsDefaults;
import app.update.UpdatePriorityLevel;
import app.update.AppUpdateRepository;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.Continuation;

/** No-op [AppUpdateRepository]: every call returns without doing anything. */
@StabilityInferred(parameters = 0)
@Singleton
public final class NoOpAppUpdateRepository implements AppUpdateRepository {
    /**
     * Emitted as-is by observeDownloadState. It is public and mutable, so only outside writers
     * could change it.
     */
    public final MutableStateFlow downloadProgress;
    /**
     * Starts false and is handed out by observeAvailableUpdates.
     */
    public final MutableStateFlow updateAvailable;

    @Inject
    public NoOpAppUpdateRepository() {
        this.downloadProgress = StateFlowKt.MutableStateFlow(ScreenInsetsDefaults.INSTANCE);
        this.updateAvailable = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    /**
     * Starts at IDLE, the same value collectUpdateStatus returns, so both views agree.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(UpdatePriorityLevel.IDLE);

    @Override
    public StateFlow getState() {
        // Hands out the IDLE-seeded state field typed as a read-only StateFlow.
        return this.state;
    }

    @Override
    public Object collectUpdateStatus(Continuation continuation) {
        // Returning a plain value instead of a suspension marker completes the call immediately.
        return UpdatePriorityLevel.IDLE;
    }

    @Override
    public Object applyDownloadedIfPresent(Continuation continuation) {
        // Unit.INSTANCE marks the suspend call as done at once; the other Unit-returning methods
        // follow the same pattern.
        return Unit.INSTANCE;
    }

    @Override
    public Object startFlexibleUpdate(Activity activity, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object dismissBanner(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object continueInProgressUpdate(Activity activity, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object snoozeUpdate(long value, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object swipeBanner(long value, Continuation continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Nothing is downloaded, so there is nothing to install.
     */
    @Override
    public void completeUpdate() {
    }

    @Override
    public Flow observeDownloadState() {
        return this.downloadProgress;
    }

    @Override
    public Flow observeAvailableUpdates() {
        return this.updateAvailable;
    }
}
