/*
 * Answers every record question on a JVM without record support: isSupported reports false for any
 * class, and the three lookup methods throw UnsupportedOperationException for any input, so
 * callers must check isSupported before calling them.
 */
package app.reflect;

import app.helio.util.HelioUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A reflector that does nothing as records are not supported on this JVM.
 */
public final class NoRecordReflector extends HelioUtils {
    /**
     * Returns false even for a null argument, since the parameter is never read.
     */
    @Override
    public final boolean isSupported(final Class recordType) {
        return false;
    }

    @Override
    public final String[] getFieldNamesFor(final Class recordType) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Method findMethod(final Class propertyType, final Field f) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor findConstructor(final Class propertyType) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
