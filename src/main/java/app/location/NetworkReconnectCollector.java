/*
 * For each emitted value it logs a reconnect, clears the repository's waiting-for-network flag and
 * starts a location refresh in the caller's coroutine. The value is only type-checked: a
 * non-Boolean fails the cast with ClassCastException and null fails with NullPointerException.
 * True and false both trigger a refresh.
 */
package app.location;

import com.alvenix.helio.data.location.LocationRepositoryImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import timber.log.Timber;

public final class NetworkReconnectCollector implements FlowCollector {
    public final LocationRepositoryImpl repository;

    public NetworkReconnectCollector(LocationRepositoryImpl locationRepositoryImpl) {
        this.repository = locationRepositoryImpl;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((Boolean) obj).getClass();
        Timber.Forest.i("Network reconnected, retrying location fetch");
        LocationRepositoryImpl locationRepositoryImpl = this.repository;
        MutableStateFlow mutableStateValue = locationRepositoryImpl.getWaitingForNetwork();
        // The flag is cleared before the refresh starts, so it already reads false while the
        // refresh is suspended, and it stays false if the refresh throws.
        mutableStateValue.setValue(Boolean.FALSE);
        Object objRefreshLocation = RefreshLocationKt.refreshLocation(locationRepositoryImpl, continuation);
        // A refresh that completes without suspending reports Unit.instance.
        return objRefreshLocation == CoroutineSingletons.COROUTINE_SUSPENDED ? objRefreshLocation : Unit.INSTANCE;
    }
}
