/*
 * View owned by a ViewOverlayHost. On a configuration change it rereads its parent's background
 * color and stores it on the host when it differs. A changed color also makes it check every
 * entry's items list, and it throws if any entry holds an item.
 */
package app.ui.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import util.HashCombiner;

import java.util.ArrayList;

public final class OverlayView extends View {
    public final ViewOverlayHost host;
    public final ViewGroup parent;

    public OverlayView(ViewOverlayHost viewOverlayHost, Context context, ViewGroup viewGroup) {
        super(context);
        this.host = viewOverlayHost;
        this.parent = viewGroup;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        ViewOverlayHost viewOverlayHost = this.host;
        ArrayList arrayList = viewOverlayHost.entries;
        Drawable background = this.parent.getBackground();
        // A background that is not a ColorDrawable, including a null background, counts as color
        // 0. ViewOverlayHost uses the same rule when it first reads the color.
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        // Example: if the parent's background changes from a ColorDrawable to some other drawable,
        // the stored color moves to 0 and the entry check runs. Seeing the same color again does
        // nothing.
        if (viewOverlayHost.backgroundColor != color) {
            viewOverlayHost.backgroundColor = color;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ArrayList arrayList2 = ((OverlayEntry) arrayList.get(size)).items;
                int size2 = arrayList2.size() - 1;
                if (size2 >= 0) {
                    throw HashCombiner.outOfBounds(arrayList2, size2);
                }
            }
        }
    }
}
