/*
 * Checks that weather-code descriptions follow the JVM default locale. German and Italian get
 * their own text, a language with no table of its own such as Dutch falls back to English, and a
 * code with no entry gives an empty string.
 */
package app.data.weather

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class WeatherDescriptionsTest {
    /**
     * Captured when the class is built, before any test changes it, so restore can put it back for
     * tests that run later in the same JVM.
     */
    private val saved = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(saved)

    @Test
    fun describesCodeInTheDeviceLanguage() {
        Locale.setDefault(Locale.GERMAN)
        assertEquals("Leichter Regen", WeatherDescriptions.getDescription(61))
        Locale.setDefault(Locale.ITALIAN)
        assertEquals("Rovesci forti", WeatherDescriptions.getDescription(82))
        Locale.setDefault(Locale("nl"))
        assertEquals("Light rain", WeatherDescriptions.getDescription(61))
        assertEquals("", WeatherDescriptions.getDescription(4))
    }
}
