/*
 * Mutable holder with a public boxed field for each LogEvent value, so an unset field stays null;
 * it has no methods of its own.
 */
package app.telemetry.wire;

public final class LogEventBuilder {
    public java.lang.Long eventTimeMs;
    public java.lang.Integer eventCode;
    public ClientComplianceDataImpl complianceData;
    public java.lang.Long eventUptimeMs;
    public byte[] sourceExtension;
    public java.lang.String sourceExtensionJsonProto3;
    public java.lang.Long timezoneOffsetSeconds;
    public NetworkConnectionInfo networkConnectionInfo;
    public ExperimentIdsImpl experimentIds;
}
