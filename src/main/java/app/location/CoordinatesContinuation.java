/*
 * Suspension frame for LocationRepositoryImpl.fetchGpsLocation. Resuming it records the result,
 * sets the top bit of resultState and calls fetchGpsLocation again with this frame, returning that
 * call's result directly.
 */
package app.location;

import com.alvenix.helio.data.location.LocationRepositoryImpl;
import com.alvenix.helio.domain.models.Coordinates;

import continuations.ContinuationImplWithContext;

public final class CoordinatesContinuation extends ContinuationImplWithContext {
    public Coordinates startCoordinates;

    public Coordinates endCoordinates;

    public final LocationRepositoryImpl repository;
    public int resultState;
    public Object result;

    /**
     * The completion must itself be a ContinuationImplWithContext rather than any Continuation.
     */
    public CoordinatesContinuation(LocationRepositoryImpl locationRepositoryImpl, ContinuationImplWithContext continuationImplWithContext) {
        super(continuationImplWithContext);
        this.repository = locationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        Object objFetchGpsLocation = this.repository.fetchGpsLocation(this);
        return objFetchGpsLocation;
    }
}
