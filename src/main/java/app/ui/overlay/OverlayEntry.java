/*
 * An entry that adds itself to a host's entries list when it is constructed, starting with an
 * empty items list. OverlayTransitionListener raises and lowers pendingCount in its onPrepare and
 * onEnd callbacks.
 */
package app.ui.overlay;

import util.HashCombiner;

import java.util.ArrayList;

public final class OverlayEntry {
    public final ArrayList items;
    public final ViewOverlayHost host;
    public int pendingCount;
    public boolean active;

    public OverlayEntry(ViewOverlayHost viewOverlayHost, ArrayList arrayList) {
        this.items = new ArrayList();
        // Any supplied item aborts construction.
        if (arrayList.size() > 0) {
            throw HashCombiner.outOfBounds(arrayList, 0);
        }
        if (arrayList.size() > 0) {
            throw HashCombiner.outOfBounds(arrayList, 0);
        }
        ArrayList arrayList2 = viewOverlayHost.entries;
        // The contains check keeps the same entry from being added twice. host is assigned only
        // after registration, so it is still null at the moment the entry joins the list.
        if (!arrayList2.contains(this)) {
            arrayList2.add(this);
            // items was created empty above, so size() - 1 is -1 and neither check throws.
            int size = this.items.size() - 1;
            if (size >= 0) {
                throw HashCombiner.outOfBounds(this.items, size);
            }
            int size2 = this.items.size() - 1;
            if (size2 >= 0) {
                throw HashCombiner.outOfBounds(this.items, size2);
            }
        }
        this.host = viewOverlayHost;
    }
}
