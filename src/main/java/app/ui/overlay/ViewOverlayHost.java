/*
 * Attaches an OverlayView that draws nothing as the first child of a ViewGroup. It also holds the
 * OverlayEntry list shared by that view and OverlayTransitionListener. Start and end insets begin
 * as Insets.NONE. The background color is read once here, and OverlayView updates it later.
 */
package app.ui.overlay;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.view.a1_2;
import androidx.core.view.t0_2;

import coil.d_2;

import graphics.Insets;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ViewOverlayHost {
    public final ArrayList entries = new ArrayList();
    public Insets endBounds;
    public final OverlayView overlayView;
    public Insets startBounds;
    public int backgroundColor;

    public ViewOverlayHost(ViewGroup viewGroup) {
        Insets insets = Insets.NONE;
        this.startBounds = insets;
        this.endBounds = insets;
        Drawable background = viewGroup.getBackground();
        // The color is read before OverlayView exists, so the view's later comparison has a
        // starting value; a background that is not a ColorDrawable, or a null one, gives 0.
        this.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        this.overlayView = new OverlayView(this, viewGroup.getContext(), viewGroup);
        // setWillNotDraw(true) tells the framework this view has no drawing of its own, so its
        // onDraw is skipped.
        this.overlayView.setWillNotDraw(true);
        d_2 insetsListener = new d_2(this, 14);
        // Reading the shared map makes sure the view helper class is initialized.
        WeakHashMap weakHashMap = a1_2.a;
        t0_2.l(this.overlayView, insetsListener);
        a1_2.p(this.overlayView, new OverlayTransitionListener(this));
        // Index 0 places the overlay ahead of every existing child, so it is drawn first in the
        // default order. It is added only after both listeners have been set on it.
        viewGroup.addView(this.overlayView, 0);
    }
}
