package serializers;

import java.util.Set;

/**
 * Interface for classes that hold a Set of elements.
 */
public interface SetHolder {
    /**
     * Raw Set, so callers get no compile-time check of the element type.
     */
    Set getElements();
}
