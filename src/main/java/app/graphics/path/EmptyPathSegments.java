package app.graphics.path;

import android.graphics.PointF;

/**
 * Shared segments without points for the Close and Done verbs.
 */
public abstract class EmptyPathSegments {
    /**
     * Close and Done take no points, so these segments use empty point arrays.
     */
    public static final AlertText closeSegment = new AlertText(PathVerb.Close, new PointF[0], 0.0F);
    public static final AlertText doneSegment = new AlertText(PathVerb.Done, new PointF[0], 0.0F);
}
