package app.location;

import com.alvenix.helio.data.location.LocationRepositoryImpl;

import coroutines.Continuation;

import flows.FlowCollector;
import flows.MutableStateValue;

import lang.Unit;

import app.coroutines.CoroutineSingletons;

import timber.log.Timber;

public final class NetworkReconnectCollector implements FlowCollector {
    public final LocationRepositoryImpl repository;

    public NetworkReconnectCollector(LocationRepositoryImpl locationRepositoryImpl) {
        this.repository = locationRepositoryImpl;
    }

    /**
     * Every emission triggers a retry; the Boolean's value is not read.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((Boolean) obj).getClass();
        Timber.Forest.i("Network reconnected, retrying location fetch");
        LocationRepositoryImpl locationRepositoryImpl = this.repository;
        MutableStateValue mutableStateValue = locationRepositoryImpl.waitingForNetwork;
        // Cleared before the fetch starts, so the flag is already false while refreshLocation
        // runs.
        mutableStateValue.updateState(null, Boolean.FALSE);
        Object objRefreshLocation = LocationRepositoryImpl.refreshLocation(locationRepositoryImpl, continuation);
        // Hands the suspension marker upward unchanged; otherwise the emission is complete.
        return objRefreshLocation == CoroutineSingletons.COROUTINE_SUSPENDED ? objRefreshLocation : Unit.instance;
    }
}
