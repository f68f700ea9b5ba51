/*
 * Ties one result key in a registry to lifecycle events. On ON_START it installs a CallbackHolder
 * for the key in the registry's callback map and delivers any waiting result. On ON_STOP it
 * removes that holder, and on ON_DESTROY it asks the registry to unregister the key. A result can
 * wait in two places: the pendingResults map, whose value is delivered as-is, and the savedState
 * bundle, whose ActivityResult is parsed through the contract. Both places are checked on every
 * start.
 */
package app.result;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.p_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.y_2;

import app.helio.util.ArrayUtils;
import app.nav.intent.IntentResultContract;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultObserver implements w_2 {

    public final ActivityResultCallback callback;
    public final IntentResultContract contract;
    public final String key;
    public final AlertTransitionLambda registry;

    public ActivityResultObserver(AlertTransitionLambda activityResultCallback, String str, ActivityResultCallback activityResultCallback2, IntentResultContract intentResultContract) {
        this.registry = activityResultCallback;
        this.key = str;
        this.callback = activityResultCallback2;
        this.contract = intentResultContract;
    }

    @Override
    public final void onStateChanged(y_2 y_2Var, p_2 event) {
        AlertTransitionLambda activityResultCallback = this.registry;
        Map map = activityResultCallback.callbacks;
        String str = this.key;
        if (p_2.ON_START == event) {
            Bundle bundle = activityResultCallback.savedState;
            LinkedHashMap linkedHashMap = activityResultCallback.pendingResults;
            IntentResultContract intentResultContract = this.contract;
            ActivityResultCallback activityResultCallback2 = this.callback;
            map.put(str, new CallbackHolder(intentResultContract, activityResultCallback2));
            // The entry is removed before the callback runs, so each pending value is delivered
            // once. containsKey is used instead of a null check, so a stored null is still
            // delivered.
            if (linkedHashMap.containsKey(str)) {
                Object obj = linkedHashMap.get(str);
                linkedHashMap.remove(str);
                activityResultCallback2.onActivityResult(obj);
            }
            // A parcelled result is removed from the bundle before delivery and converted with
            // parseResult from its result code and data. If both sources hold a value, the
            // callback runs twice, with the pending value first.
            ActivityResult activityResult = (ActivityResult) ArrayUtils.getParcelable(bundle, str, ActivityResult.class);
            if (activityResult != null) {
                bundle.remove(str);
                activityResultCallback2.onActivityResult(intentResultContract.parseResult(activityResult.getResultCode(), activityResult.getData()));
                return;
            }
            return;
        } else if (p_2.ON_STOP == event) {
            // ON_STOP drops only the live callback; the key stays registered until ON_DESTROY.
            map.remove(str);
            return;
        } else if (p_2.ON_DESTROY == event) {
            activityResultCallback.unregister(str);
            return;
        } else {
            return;
        }
    }
}
