/*
 * Single-method contract that EmojiCompatInitializer implements to start a load with a HelioUtils
 * callback.
 */
package emoji;

import app.helio.util.HelioUtils;

public interface CompatRegistrar
{
    void register(final HelioUtils compat);
}
