/*
 * Immutable value type for one upload request: request times, client info, a log source given as a
 * number and/or a name, and the list of LogEvents. Its quality tier is always QosTier.DEFAULT,
 * which is not stored but added in equals, hashCode and toString.
 */
package app.telemetry.wire;

import java.util.ArrayList;

/**
 * Request carrying a batch of {@link LogEvent}s.
 */
public final class LogRequest extends LogRequestBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final java.lang.Integer logSource;
    public final java.lang.String logSourceName;
    public final ArrayList logEvents;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo,
                      java.lang.Integer logSource, java.lang.String logSourceName,
                      ArrayList logEvents) {
        super();
        // qosTier hard-coded to DEFAULT.
        QosTier qosTier = QosTier.DEFAULT;
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        // The list is stored as passed, not copied, so the caller's later edits change this
        // request.
        this.logEvents = logEvents;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogRequestBase)) {
            return false;
        }
        LogRequestBase other = (LogRequestBase) obj;
        QosTier qosTier = QosTier.DEFAULT;
        ArrayList otherEvents = ((LogRequest) other).logEvents;
        java.lang.String otherSourceName = ((LogRequest) other).logSourceName;
        java.lang.Integer otherSource = ((LogRequest) other).logSource;
        ClientInfo otherClientInfo = ((LogRequest) other).clientInfo;
        long otherTimeMs = ((LogRequest) other).requestTimeMs;
        // clientInfo is compared by calling its own equals, so it must be non-null; hashCode
        // likewise calls clientInfo.hashCode.
        if (requestTimeMs != otherTimeMs || requestUptimeMs != ((LogRequest) other).requestUptimeMs || !clientInfo.equals(otherClientInfo)) {
            return false;
        }
        java.lang.Integer source = logSource;
        if (!(source == null ? otherSource == null : source.equals(otherSource))) {
            return false;
        }
        java.lang.String sourceName = logSourceName;
        // ArrayList.equals matches lists of the same length whose elements are equal in order, so
        // LogEvent.equals decides each pair. logEvents must be non-null.
        return (sourceName == null ? otherSourceName == null : sourceName.equals(otherSourceName)) && logEvents.equals(otherEvents) && qosTier.equals(qosTier);
    }

    @Override
    public int hashCode() {
        long timeMs = requestTimeMs;
        long uptimeMs = requestUptimeMs;
        // Same scheme as LogEvent: XOR in each field's hash, then multiply by 1000003.
        // logEvents.hashCode combines the element hashes in order, which matches the list
        // comparison in equals.
        int hash = ((((((((((((int) (1000003 ^ ((timeMs >>> 32) ^ timeMs))) * 1000003) ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003) ^ clientInfo.hashCode()) * 1000003) ^ (logSource == null ? 0 : logSource.hashCode())) * 1000003) ^ (logSourceName == null ? 0 : logSourceName.hashCode())) * 1000003) ^ logEvents.hashCode()) * 1000003;
        return hash ^ QosTier.DEFAULT.hashCode();
    }

    @Override
    public java.lang.String toString() {
        return "LogRequest{requestTimeMs=" + requestTimeMs + ", requestUptimeMs=" + requestUptimeMs + ", clientInfo=" + clientInfo + ", logSource=" + logSource + ", logSourceName=" + logSourceName + ", logEvents=" + logEvents + ", qosTier=" + QosTier.DEFAULT + "}";
    }
}
