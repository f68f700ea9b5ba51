/*
 * Immutable value pairing a network type with a mobile subtype, either of which may be null, with
 * value-based equals, hashCode and toString.
 */
package app.telemetry.wire;

public final class NetworkConnectionInfo extends NetworkInfoBase {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NetworkInfoBase)) {
            return false;
        }
        NetworkInfoBase other = (NetworkInfoBase) obj;
        NetworkType otherNetworkType = ((NetworkConnectionInfo) other).networkType;
        MobileSubtype otherMobileSubtype = ((NetworkConnectionInfo) other).mobileSubtype;
        NetworkType networkType = this.networkType;
        // Both fields compare null-safely: two nulls match, but a null and a non-null do not.
        if (networkType == null ? otherNetworkType != null : !networkType.equals(otherNetworkType)) {
            return false;
        }
        MobileSubtype mobileSubtype = this.mobileSubtype;
        return mobileSubtype == null ? otherMobileSubtype == null : mobileSubtype.equals(otherMobileSubtype);
    }

    @Override
    public int hashCode() {
        // With both fields null this is (1000003 ^ 0) * 1000003, which overflows int to
        // -721379959.
        int hashCode = ((1000003 ^ (this.networkType == null ? 0 : this.networkType.hashCode())) * 1000003) ^ (this.mobileSubtype == null ? 0 : this.mobileSubtype.hashCode());
        return hashCode;
    }

    @Override
    public java.lang.String toString() {
        // A missing field prints as "null".
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
