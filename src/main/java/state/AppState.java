/*
 * Singleton exposing a fixed version number of 2 and the shared default StateStore.
 */
package state;

import app.text.style.StateStore;

public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public final int version = 2;
    public final StateStore store = SharedStore.defaultStore;

    public AppState() {}
}
