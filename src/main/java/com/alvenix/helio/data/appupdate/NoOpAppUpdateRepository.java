package com.alvenix.helio.data.appupdate;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import flows.MutableFlowState;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.update.ScreenInsetsDefaults;
import app.update.UpdatePriorityLevel;
import app.update.AppUpdateManager;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.Continuation;

import y5.c_2;

/** No-op [AppUpdateManager]: every call returns without doing anything. */
@StabilityInferred(parameters = 0)
@Singleton
public final class NoOpAppUpdateRepository implements AppUpdateManager {
    /**
     * This class never emits to this flow, so collectors see only its initial value.
     */
    public final MutableFlowState downloadProgress;
    public final MutableFlowState updateAvailable;

    @Inject
    public NoOpAppUpdateRepository() {
        // Download observers get ScreenInsetsDefaults.INSTANCE and nothing after it.
        this.downloadProgress = new MutableFlowState(ScreenInsetsDefaults.INSTANCE, 2);
        // Update availability reads false for the life of this singleton.
        this.updateAvailable = new MutableFlowState(Boolean.FALSE, 2);
    }

    /**
     * Starts at MEDIUM_PRIORITY, the same value collectUpdateStatus returns, so both views agree.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(UpdatePriorityLevel.MEDIUM_PRIORITY);

    @Override
    public StateFlow getState() {
        return this.state;
    }

    @Override
    public Object collectUpdateStatus(c_2 continuation) {
        // Returning a value instead of suspending completes the suspend call at once.
        return UpdatePriorityLevel.MEDIUM_PRIORITY;
    }

    @Override
    public Object fetchUpdateInfo(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object launchUpdateFlow(Activity activity, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object downloadUpdate(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object completeUpdateFlow(Activity activity, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object checkForUpdate(long value, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object snoozeUpdate(long value, Continuation continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Nothing is cached, so there is nothing to clear.
     */
    @Override
    public Unit clearCachedState() {
        return Unit.INSTANCE;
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
