/*
 * Suspension frame for IpGeolocationDataSource.fetchLocation. Resuming it stores the result, sets
 * the top bit of resultState and calls fetchLocation again with this frame.
 */
package app.location;

import com.alvenix.helio.data.location.IpGeolocationDataSource;
import com.alvenix.helio.data.location.IpLocationResponse;
import com.alvenix.helio.domain.models.Coordinates;

import continuations.ContinuationImplWithContext;

public final class IpLocationContinuation extends ContinuationImplWithContext {
    public IpLocationResponse ipLocationResponse;

    public Coordinates coordinates;

    public final IpGeolocationDataSource source;
    public int resultState;
    public Object result;

    /**
     * The completion must itself be a ContinuationImplWithContext. The data source is kept so that
     * a resumption re-enters the same source.
     */
    public IpLocationContinuation(IpGeolocationDataSource dataSource, ContinuationImplWithContext continuationImplWithContext) {
        super(continuationImplWithContext);
        this.source = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        Object objFetchLocation = this.source.fetchLocation(this);
        return objFetchLocation;
    }
}
