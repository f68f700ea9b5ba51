package app.nav.intent;

import android.content.Intent;

import androidx.appcompat.app.a1_2;
import androidx.fragment.app.g0;

/**
 * Creates an Intent from an input and parses the result code and Intent that come back.
 */
public abstract class IntentResultContract {
    public abstract Intent createIntent(g0 host, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * Returns null for every input unless a subclass overrides it.
     */
    public a1_2 getSynchronousResult(g0 host, Object input) {
        return null;
    }
}
