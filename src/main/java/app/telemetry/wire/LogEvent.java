/*
 * Immutable value type for one telemetry log event. It holds timestamps, an optional event code,
 * compliance, network and experiment data, and a source extension given as bytes or as JSON text.
 * equals, hashCode and toString all cover every field and compare the byte array by content, so
 * two events built from equal values match and hash alike.
 */
package app.telemetry.wire;

import java.util.Arrays;

/**
 * One event inside a {@link LogRequest}.
 */
public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;
    public final java.lang.Integer eventCode;
    public final ClientComplianceData complianceData;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final java.lang.String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkInfoBase networkConnectionInfo;
    public final ExperimentIds experimentIds;

    /**
     * Arguments are stored as given. The byte array is not copied, so later changes to the
     * caller's array show in this event and in its hash.
     */
    public LogEvent(long eventTimeMs, java.lang.Integer eventCode,
                    ClientComplianceData complianceData,
                    long eventUptimeMs, byte[] sourceExtension,
                    java.lang.String sourceExtensionJsonProto3, long timezoneOffsetSeconds,
                    NetworkInfoBase networkConnectionInfo, ExperimentIds experimentIds) {
        super();
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    /**
     * Fields are compared in declaration order, primitives with == and objects null-safely so that
     * two nulls match. The method returns false at the first difference.
     */
    @Override
    public boolean equals(Object obj) {
        byte[] otherExtension;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogEventBase)) {
            return false;
        }
        LogEventBase other = (LogEventBase) obj;
        ExperimentIds otherExperimentIds = ((LogEvent) other).experimentIds;
        NetworkInfoBase otherNetworkInfo = ((LogEvent) other).networkConnectionInfo;
        java.lang.String otherJson = ((LogEvent) other).sourceExtensionJsonProto3;
        ClientComplianceData otherComplianceData = ((LogEvent) other).complianceData;
        java.lang.Integer otherEventCode = ((LogEvent) other).eventCode;
        long otherEventTimeMs = ((LogEvent) other).eventTimeMs;
        if (eventTimeMs != otherEventTimeMs) {
            return false;
        }
        java.lang.Integer code = eventCode;
        if (!(code == null ? otherEventCode == null : code.equals(otherEventCode))) {
            return false;
        }
        ClientComplianceData compliance = this.complianceData;
        if (!(compliance == null ? otherComplianceData == null : compliance.equals(otherComplianceData)) || eventUptimeMs != ((LogEvent) other).eventUptimeMs) {
            return false;
        }
        boolean isLogEvent = other instanceof LogEvent;
        if (isLogEvent) {
            otherExtension = ((LogEvent) other).sourceExtension;
        } else {
            otherExtension = ((LogEvent) other).sourceExtension;
        }
        // Compared by content: two null arrays match, but a null array never matches a non-null
        // one, even an empty one.
        if (!Arrays.equals(sourceExtension, otherExtension)) {
            return false;
        }
        java.lang.String json = this.sourceExtensionJsonProto3;
        if (!(json == null ? otherJson == null : json.equals(otherJson)) || timezoneOffsetSeconds != ((LogEvent) other).timezoneOffsetSeconds) {
            return false;
        }
        NetworkInfoBase networkInfo = this.networkConnectionInfo;
        if (!(networkInfo == null ? otherNetworkInfo == null : networkInfo.equals(otherNetworkInfo))) {
            return false;
        }
        ExperimentIds ids = this.experimentIds;
        return ids == null ? otherExperimentIds == null : ids.equals(otherExperimentIds);
    }

    @Override
    public int hashCode() {
        // Each step XORs the next field's hash into the running value and multiplies by 1000003,
        // with nulls counting as 0. Long fields are folded to int by XORing their high and low
        // halves; for example, 0x1_00000002 folds to 1 ^ 2 = 3.
        int hash1 = ((((((int) (1000003 ^ ((eventTimeMs >>> 32) ^ eventTimeMs))) * 1000003) ^ (eventCode == null ? 0 : eventCode.hashCode())) * 1000003) ^ (complianceData == null ? 0 : complianceData.hashCode())) * 1000003;
        long uptimeMs = eventUptimeMs;
        // Arrays.hashCode hashes the bytes' content, matching the Arrays.equals test in equals.
        int hash2 = (((((hash1 ^ (int) (uptimeMs ^ (uptimeMs >>> 32))) * 1000003) ^ Arrays.hashCode(sourceExtension)) * 1000003) ^ (sourceExtensionJsonProto3 == null ? 0 : sourceExtensionJsonProto3.hashCode())) * 1000003;
        long offsetSeconds = timezoneOffsetSeconds;
        int hash3 = (((hash2 ^ (int) (offsetSeconds ^ (offsetSeconds >>> 32))) * 1000003) ^ (networkConnectionInfo == null ? 0 : networkConnectionInfo.hashCode())) * 1000003;
        ExperimentIds ids = experimentIds;
        // The last field is XORed in without a further multiply.
        return hash3 ^ (ids != null ? ids.hashCode() : 0);
    }

    @Override
    public java.lang.String toString() {
        // Arrays.toString prints the extension bytes as a bracketed list, or "null".
        return "LogEvent{eventTimeMs=" + eventTimeMs + ", eventCode=" + eventCode + ", complianceData=" + complianceData + ", eventUptimeMs=" + eventUptimeMs + ", sourceExtension=" + Arrays.toString(sourceExtension) + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds + ", networkConnectionInfo=" + networkConnectionInfo + ", experimentIds=" + experimentIds + "}";
    }
}
