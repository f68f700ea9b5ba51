/*
 * Holds the resume state for a suspended PrefsSplitMigration.migrate call. On resume it stores the
 * incoming value, flags label and calls migrate again with itself, so migrate can pick up where it
 * stopped.
 */
package app.datastore;

import com.alvenix.helio.data.preferences.PrefsSplitMigration;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrationContinuation extends ContinuationImpl {
    public final PrefsSplitMigration migration;
    /**
     * newMap and oldMap are plain mutable fields, so the two maps survive while migrate is
     * suspended.
     */
    public Map newMap;
    public Map oldMap;
    public int label;
    public Object result;

    public MigrationContinuation(PrefsSplitMigration prefsSplitMigration, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.migration = prefsSplitMigration;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits of label, the suspension point, unchanged.
        this.label |= Integer.MIN_VALUE;
        return migration.migrate(this);
    }
}
