/*
 * Suspension frame for the static LocationRepositoryImpl.refreshLocation. Resuming it stores the
 * result, sets the top bit of resultState and calls refreshLocation again with the repository and
 * this frame.
 */
package app.location;

import com.alvenix.helio.data.location.LocationRepositoryImpl;

import continuations.ContinuationImplWithContext;

import coroutines.Continuation;

public final class LocationRepoContinuation extends ContinuationImplWithContext {
    public int resultState;
    public Object result;
    public final LocationRepositoryImpl repository;

    public LocationRepoContinuation(LocationRepositoryImpl locationRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.repository = locationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        // The repository is passed explicitly because refreshLocation is called as a static method
        // that takes it as its first argument.
        Object objRefreshLocation = LocationRepositoryImpl.refreshLocation(this.repository, this);
        return objRefreshLocation;
    }
}
