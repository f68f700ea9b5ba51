package app.graphics.path;

/**
 * Cache values locally
 */
public abstract class PathVerbValues {
    /**
     * values() builds a new array on every call; this one is shared, so don't write to it.
     */
    public static final PathVerb[] verbs = PathVerb.values();
}
