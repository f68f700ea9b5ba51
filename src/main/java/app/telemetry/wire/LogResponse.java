/*
 * Parses the server's reply to a log upload into an immutable value holding how long to wait
 * before the next request.
 */
package app.telemetry.wire;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Reads nextRequestWaitMillis from a JSON response; the value may be a number or a string.
     */
    public static LogResponse parse(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            // Scans top-level names in order, skips every other value whole with skipValue, and
            // returns at the first nextRequestWaitMillis, so any later fields are never read.
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // A quoted value such as "5000" is read as a string and parsed; text that is
                    // not a number throws NumberFormatException.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        long parsed = java.lang.Long.parseLong(jsonReader.nextString());
                        return new LogResponse(parsed);
                    }
                    long value = jsonReader.nextLong();
                    return new LogResponse(value);
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Closing the JsonReader also closes the BufferedReader passed in, on success or
            // failure.
            jsonReader.close();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogResponse)) {
            return false;
        }
        return this.nextRequestWaitMillis == ((LogResponse) obj).nextRequestWaitMillis;
    }

    @Override
    public int hashCode() {
        long waitMillis = this.nextRequestWaitMillis;
        // Example: waitMillis 5 folds to 5, and 5 ^ 1000003 gives 1000006.
        return ((int) (waitMillis ^ (waitMillis >>> 32))) ^ 1000003;
    }

    @Override
    public java.lang.String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
