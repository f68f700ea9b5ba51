/*
 * BundleProvider whose save behaviour is picked by kind. Kind 0 casts the target to g0 and
 * delegates to ActivityHooks.saveState. Any other kind treats the target as a StateStore. It first
 * writes into the store the current value of each state flow, then the saved bundle of each nested
 * provider. It then packs every stored value, in the map's insertion order, as a key/value
 * BackgroundImage pair and turns the pairs into the returned Bundle.
 */
package compat;

import android.os.Bundle;

import androidx.fragment.app.g0;

import app.actions.BundleProvider;
import app.text.style.StateStore;
import collections.MapBuilders;
import core.BackgroundImage;
import flow.MutableStateValue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateProvider implements BundleProvider {

    public final Object target;
    public final int kind;

    public SavedStateProvider(Object navigationStack, int i) {
        this.kind = i;
        this.target = navigationStack;
    }

    @Override
    public final Bundle saveState() {
        return switch (kind) {
            case 0 -> ActivityHooks.saveState((g0) target);
            default -> {
                // Collect the current values into a bundle
                StateStore navStack = (StateStore) target;
                for (Map.Entry entry : (Set<Map.Entry>) MapBuilders.toMap((LinkedHashMap) navStack.flows).entrySet()) {
                    // Each flow's value is read at save time, so the bundle holds whatever value
                    // is current when saveState runs.
                    navStack.set((String) entry.getKey(), ((u6.e1_2) (MutableStateValue) entry.getValue()).getValue());
                }

                for (Map.Entry entry : (Set<Map.Entry>) MapBuilders.toMap((LinkedHashMap) navStack.providers).entrySet()) {
                    navStack.set((String) entry.getKey(), ((BundleProvider) entry.getValue()).saveState());
                }
                BackgroundImage[] pairArr;
                {
                    LinkedHashMap map = (LinkedHashMap) navStack.values;
                    // An empty store yields an empty pair array, which is still passed on to build
                    // the bundle.
                    if (map.isEmpty()) {
                        pairArr = new BackgroundImage[0];
                    } else {
                        ArrayList list = new ArrayList<>(map.size());
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            list.add(new BackgroundImage((String) entry.getKey(), entry.getValue()));
                        }
                        pairArr = (BackgroundImage[]) list.toArray(new BackgroundImage[0]);
                    }
                }
                yield o1.b_2.d(Arrays.copyOf(pairArr, pairArr.length));
            }
        };
    }
}
