/*
 * Maps numeric weather codes to short descriptions in twelve languages and picks one for the JVM's
 * default locale. Each language has its own read-only table, built once with Kotlin's mapOf from
 * Integer-to-String pairs. A further map, descriptionsByLanguage, indexes those tables by
 * two-letter language code. getDescription is the only read path: on each call it reads the
 * default locale's language, looks up that language's table, and falls back to the English table
 * when either the language or the code is unknown. All state is static and built when the class
 * initializes, so callers need no setup and no call order.
 */
package app.data.weather;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.Pair;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and is used
 * through the class name. Every table field is typed Object rather than Map, so each read must
 * cast back to a raw Map, as getDescription does; nothing checks at compile time that keys are
 * Integer and values String, and a wrong value type would surface only as a ClassCastException at
 * lookup. Static fields initialize top to bottom, so descriptionsByLanguage must stay below the
 * tables it names. Its Serializable casts depend on the maps that mapOf returns implementing
 * Serializable; if one did not, class initialization would fail with a ClassCastException.
 */
public abstract class WeatherDescriptions {
    /** Builds one table entry, as kotlin's {@code to} does. */
    private static final class Pairs {
        /**
         * Infers A and B from its arguments, so Pairs.of(63, "Moderate rain") yields a
         * Pair<Integer, String> with the int autoboxed, the same kind of object that a raw new
         * Pair(63, "Moderate rain") builds. The tables mix both forms, and mapOf treats them
         * alike, so either form can be used when adding an entry. As a static method of a private
         * nested class, it can be reached only from inside WeatherDescriptions.
         */
        static <A, B> Pair<A, B> of(A first, B second) {
            // Builds a new Pair on every call; nothing is cached or shared between entries, and
            // mapOf reads the first and second values out of each pair as key and value.
            return new Pair<>(first, second);
        }
    }

    /**
     * English table, which is also the fallback for unsupported languages and for any code a
     * language table lacks. A code added to another language but not here resolves to that
     * language's text only in that language; every other locale gets an empty string. Keys are
     * autoboxed Integer values. If a key repeats, mapOf keeps the last value, so a duplicated code
     * would silently replace the earlier text. The 28 codes run from 0 to 99 with gaps (4 through
     * 44 are absent, for example), and looking up an absent code returns null rather than
     * throwing.
     */
    public static final Object descriptionsEn = MapsKt.mapOf(
        new Pair(0,  "Clear sky"),
        new Pair(1,  "Mainly clear"),
        new Pair(2,  "Partly cloudy"),
        new Pair(3,  "Overcast"),
        new Pair(45, "Fog"),
        new Pair(48, "Depositing rime fog"),
        new Pair(51, "Light drizzle"),
        new Pair(53, "Moderate drizzle"),
        new Pair(55, "Dense drizzle"),
        new Pair(56, "Light freezing drizzle"),
        new Pair(57, "Dense freezing drizzle"),
        new Pair(61, "Light rain"),
        new Pair(63, "Moderate rain"),
        new Pair(65, "Heavy rain"),
        new Pair(66, "Light freezing rain"),
        new Pair(67, "Heavy freezing rain"),
        new Pair(71, "Light snow"),
        new Pair(73, "Moderate snow"),
        new Pair(75, "Heavy snow"),
        new Pair(77, "Snow grains"),
        new Pair(80, "Light rain showers"),
        new Pair(81, "Moderate rain showers"),
        new Pair(82, "Heavy rain showers"),
        new Pair(85, "Light snow showers"),
        new Pair(86, "Heavy snow showers"),
        new Pair(95, "Thunderstorm"),
        new Pair(96, "Thunderstorm with light hail"),
        new Pair(99, "Thunderstorm with heavy hail")
    );
    // ── Russian ──
    public static final Object descriptionsRu = MapsKt.mapOf(
        new Pair(0,  "\u042f\u0441\u043d\u043e"),
        new Pair(1,  "\u041f\u0440\u0435\u0438\u043c\u0443\u0449\u0435\u0441\u0442\u0432\u0435\u043d\u043d\u043e \u044f\u0441\u043d\u043e"),
        new Pair(2,  "\u041f\u0435\u0440\u0435\u043c\u0435\u043d\u043d\u0430\u044f \u043e\u0431\u043b\u0430\u0447\u043d\u043e\u0441\u0442\u044c"),
        new Pair(3,  "\u041f\u0430\u0441\u043c\u0443\u0440\u043d\u043e"),
        new Pair(45, "\u0422\u0443\u043c\u0430\u043d"),
        new Pair(48, "\u0418\u0437\u043c\u043e\u0440\u043e\u0437\u044c"),
        new Pair(51, "\u041b\u0451\u0433\u043a\u0430\u044f \u043c\u043e\u0440\u043e\u0441\u044c"),
        new Pair(53, "\u0423\u043c\u0435\u0440\u0435\u043d\u043d\u0430\u044f \u043c\u043e\u0440\u043e\u0441\u044c"),
        new Pair(55, "\u0421\u0438\u043b\u044c\u043d\u0430\u044f \u043c\u043e\u0440\u043e\u0441\u044c"),
        new Pair(56, "\u041b\u0451\u0433\u043a\u0430\u044f \u043b\u0435\u0434\u044f\u043d\u0430\u044f \u043c\u043e\u0440\u043e\u0441\u044c"),
        new Pair(57, "\u0421\u0438\u043b\u044c\u043d\u0430\u044f \u043b\u0435\u0434\u044f\u043d\u0430\u044f \u043c\u043e\u0440\u043e\u0441\u044c"),
        new Pair(61, "\u041d\u0435\u0431\u043e\u043b\u044c\u0448\u043e\u0439 \u0434\u043e\u0436\u0434\u044c"),
        new Pair(63, "\u0423\u043c\u0435\u0440\u0435\u043d\u043d\u044b\u0439 \u0434\u043e\u0436\u0434\u044c"),
        new Pair(65, "\u0421\u0438\u043b\u044c\u043d\u044b\u0439 \u0434\u043e\u0436\u0434\u044c"),
        new Pair(66, "\u041b\u0451\u0433\u043a\u0438\u0439 \u043b\u0435\u0434\u044f\u043d\u043e\u0439 \u0434\u043e\u0436\u0434\u044c"),
        new Pair(67, "\u0421\u0438\u043b\u044c\u043d\u044b\u0439 \u043b\u0435\u0434\u044f\u043d\u043e\u0439 \u0434\u043e\u0436\u0434\u044c"),
        new Pair(71, "\u041d\u0435\u0431\u043e\u043b\u044c\u0448\u043e\u0439 \u0441\u043d\u0435\u0433"),
        new Pair(73, "\u0423\u043c\u0435\u0440\u0435\u043d\u043d\u044b\u0439 \u0441\u043d\u0435\u0433"),
        new Pair(75, "\u0421\u0438\u043b\u044c\u043d\u044b\u0439 \u0441\u043d\u0435\u0433"),
        new Pair(77, "\u0421\u043d\u0435\u0436\u043d\u0430\u044f \u043a\u0440\u0443\u043f\u0430"),
        new Pair(80, "\u041d\u0435\u0431\u043e\u043b\u044c\u0448\u043e\u0439 \u043b\u0438\u0432\u0435\u043d\u044c"),
        new Pair(81, "\u0423\u043c\u0435\u0440\u0435\u043d\u043d\u044b\u0439 \u043b\u0438\u0432\u0435\u043d\u044c"),
        new Pair(82, "\u0421\u0438\u043b\u044c\u043d\u044b\u0439 \u043b\u0438\u0432\u0435\u043d\u044c"),
        new Pair(85, "\u041d\u0435\u0431\u043e\u043b\u044c\u0448\u043e\u0439 \u0441\u043d\u0435\u0433\u043e\u043f\u0430\u0434"),
        new Pair(86, "\u0421\u0438\u043b\u044c\u043d\u044b\u0439 \u0441\u043d\u0435\u0433\u043e\u043f\u0430\u0434"),
        new Pair(95, "\u0413\u0440\u043e\u0437\u0430"),
        new Pair(96, "\u0413\u0440\u043e\u0437\u0430 \u0441 \u0433\u0440\u0430\u0434\u043e\u043c"),
        new Pair(99, "\u0413\u0440\u043e\u0437\u0430 \u0441 \u0441\u0438\u043b\u044c\u043d\u044b\u043c \u0433\u0440\u0430\u0434\u043e\u043c")
    );
    // ── German ──
    public static final Object descriptionsDe = MapsKt.mapOf(
        new Pair(0,  "Klarer Himmel"),
        new Pair(1,  "\u00dcberwiegend klar"),
        new Pair(2,  "Teilweise bew\u00f6lkt"),
        new Pair(3,  "Bedeckt"),
        new Pair(45, "Nebel"),
        new Pair(48, "Raureif-Nebel"),
        new Pair(51, "Leichter Nieselregen"),
        new Pair(53, "M\u00e4\u00dfiger Nieselregen"),
        new Pair(55, "Starker Nieselregen"),
        new Pair(56, "Leichter gefrierender Nieselregen"),
        new Pair(57, "Starker gefrierender Nieselregen"),
        new Pair(61, "Leichter Regen"),
        Pairs.of(63, "M\u00e4\u00dfiger Regen"),
        Pairs.of(65, "Starker Regen"),
        Pairs.of(66, "Leichter gefrierender Regen"),
        Pairs.of(67, "Starker gefrierender Regen"),
        Pairs.of(71, "Leichter Schneefall"),
        Pairs.of(73, "M\u00e4\u00dfiger Schneefall"),
        Pairs.of(75, "Starker Schneefall"),
        Pairs.of(77, "Schneegriesel"),
        Pairs.of(80, "Leichte Regenschauer"),
        Pairs.of(81, "M\u00e4\u00dfige Regenschauer"),
        Pairs.of(82, "Starke Regenschauer"),
        Pairs.of(85, "Leichte Schneeschauer"),
        Pairs.of(86, "Starke Schneeschauer"),
        Pairs.of(95, "Gewitter"),
        Pairs.of(96, "Gewitter mit leichtem Hagel"),
        Pairs.of(99, "Gewitter mit starkem Hagel")
    );
    // ── French ──
    public static final Object descriptionsFr = MapsKt.mapOf(
        Pairs.of(0,  "Ciel d\u00e9gag\u00e9"),
        Pairs.of(1,  "Principalement d\u00e9gag\u00e9"),
        Pairs.of(2,  "Partiellement nuageux"),
        Pairs.of(3,  "Couvert"),
        Pairs.of(45, "Brouillard"),
        Pairs.of(48, "Brouillard givrant"),
        Pairs.of(51, "Bruine l\u00e9g\u00e8re"),
        Pairs.of(53, "Bruine mod\u00e9r\u00e9e"),
        Pairs.of(55, "Bruine dense"),
        Pairs.of(56, "Bruine vergla\u00e7ante l\u00e9g\u00e8re"),
        Pairs.of(57, "Bruine vergla\u00e7ante dense"),
        Pairs.of(61, "Pluie l\u00e9g\u00e8re"),
        Pairs.of(63, "Pluie mod\u00e9r\u00e9e"),
        Pairs.of(65, "Pluie forte"),
        Pairs.of(66, "Pluie vergla\u00e7ante l\u00e9g\u00e8re"),
        Pairs.of(67, "Pluie vergla\u00e7ante forte"),
        Pairs.of(71, "Neige l\u00e9g\u00e8re"),
        Pairs.of(73, "Neige mod\u00e9r\u00e9e"),
        Pairs.of(75, "Neige forte"),
        Pairs.of(77, "Gr\u00e9sil"),
        Pairs.of(80, "Averses l\u00e9g\u00e8res"),
        Pairs.of(81, "Averses mod\u00e9r\u00e9es"),
        Pairs.of(82, "Averses fortes"),
        Pairs.of(85, "Averses de neige l\u00e9g\u00e8res"),
        Pairs.of(86, "Averses de neige fortes"),
        Pairs.of(95, "Orage"),
        Pairs.of(96, "Orage avec gr\u00eale l\u00e9g\u00e8re"),
        Pairs.of(99, "Orage avec gr\u00eale forte")
    );
    // ── Spanish ──
    public static final Object descriptionsEs = MapsKt.mapOf(
        Pairs.of(0,  "Cielo despejado"),
        Pairs.of(1,  "Mayormente despejado"),
        Pairs.of(2,  "Parcialmente nublado"),
        Pairs.of(3,  "Nublado"),
        Pairs.of(45, "Niebla"),
        Pairs.of(48, "Niebla con escarcha"),
        Pairs.of(51, "Llovizna ligera"),
        Pairs.of(53, "Llovizna moderada"),
        Pairs.of(55, "Llovizna densa"),
        Pairs.of(56, "Llovizna helada ligera"),
        Pairs.of(57, "Llovizna helada densa"),
        Pairs.of(61, "Lluvia ligera"),
        Pairs.of(63, "Lluvia moderada"),
        Pairs.of(65, "Lluvia fuerte"),
        Pairs.of(66, "Lluvia helada ligera"),
        Pairs.of(67, "Lluvia helada fuerte"),
        Pairs.of(71, "Nevada ligera"),
        Pairs.of(73, "Nevada moderada"),
        Pairs.of(75, "Nevada fuerte"),
        Pairs.of(77, "Granizo fino"),
        Pairs.of(80, "Chubascos ligeros"),
        Pairs.of(81, "Chubascos moderados"),
        Pairs.of(82, "Chubascos fuertes"),
        Pairs.of(85, "Chubascos de nieve ligeros"),
        Pairs.of(86, "Chubascos de nieve fuertes"),
        Pairs.of(95, "Tormenta"),
        Pairs.of(96, "Tormenta con granizo ligero"),
        Pairs.of(99, "Tormenta con granizo fuerte")
    );
    // ── Portuguese ──
    public static final Object descriptionsPt = MapsKt.mapOf(
        Pairs.of(0,  "C\u00e9u limpo"),
        Pairs.of(1,  "Predominantemente limpo"),
        Pairs.of(2,  "Parcialmente nublado"),
        Pairs.of(3,  "Nublado"),
        Pairs.of(45, "Nevoeiro"),
        Pairs.of(48, "Nevoeiro com geada"),
        Pairs.of(51, "Garoa leve"),
        Pairs.of(53, "Garoa moderada"),
        Pairs.of(55, "Garoa densa"),
        Pairs.of(56, "Garoa congelante leve"),
        Pairs.of(57, "Garoa congelante densa"),
        Pairs.of(61, "Chuva leve"),
        Pairs.of(63, "Chuva moderada"),
        Pairs.of(65, "Chuva forte"),
        Pairs.of(66, "Chuva congelante leve"),
        Pairs.of(67, "Chuva congelante forte"),
        Pairs.of(71, "Neve leve"),
        Pairs.of(73, "Neve moderada"),
        Pairs.of(75, "Neve forte"),
        Pairs.of(77, "Granizo fino"),
        Pairs.of(80, "Pancadas de chuva leves"),
        Pairs.of(81, "Pancadas de chuva moderadas"),
        Pairs.of(82, "Pancadas de chuva fortes"),
        Pairs.of(85, "Pancadas de neve leves"),
        Pairs.of(86, "Pancadas de neve fortes"),
        Pairs.of(95, "Tempestade"),
        Pairs.of(96, "Tempestade com granizo leve"),
        Pairs.of(99, "Tempestade com granizo forte")
    );
    // ── Italian ──
    public static final Object descriptionsIt = MapsKt.mapOf(
        Pairs.of(0,  "Cielo sereno"),
        Pairs.of(1,  "Prevalentemente sereno"),
        Pairs.of(2,  "Parzialmente nuvoloso"),
        Pairs.of(3,  "Nuvoloso"),
        Pairs.of(45, "Nebbia"),
        Pairs.of(48, "Nebbia con brina"),
        Pairs.of(51, "Pioggerella leggera"),
        Pairs.of(53, "Pioggerella moderata"),
        Pairs.of(55, "Pioggerella densa"),
        Pairs.of(56, "Pioggerella gelata leggera"),
        Pairs.of(57, "Pioggerella gelata densa"),
        Pairs.of(61, "Pioggia leggera"),
        Pairs.of(63, "Pioggia moderata"),
        Pairs.of(65, "Pioggia forte"),
        Pairs.of(66, "Pioggia gelata leggera"),
        Pairs.of(67, "Pioggia gelata forte"),
        Pairs.of(71, "Neve leggera"),
        Pairs.of(73, "Neve moderata"),
        Pairs.of(75, "Neve forte"),
        Pairs.of(77, "Neve granulosa"),
        Pairs.of(80, "Rovesci scarsi"),
        Pairs.of(81, "Rovesci moderati"),
        Pairs.of(82, "Rovesci forti"),
        Pairs.of(85, "Rovesci di neve scarsi"),
        Pairs.of(86, "Rovesci di neve forti"),
        Pairs.of(95, "Temporale"),
        Pairs.of(96, "Temporale con grandine leggera"),
        Pairs.of(99, "Temporale con grandine forte")
    );
    // ── Polish ──
    public static final Object descriptionsPl = MapsKt.mapOf(
        Pairs.of(0,  "Bezchmurne niebo"),
        Pairs.of(1,  "G\u0142\u00f3wnie bezchmurnie"),
        Pairs.of(2,  "Cz\u0119\u015bciowe zachmurzenie"),
        Pairs.of(3,  "Pochmurno"),
        Pairs.of(45, "Mg\u0142a"),
        Pairs.of(48, "Mg\u0142a szronowa"),
        Pairs.of(51, "Lekka m\u017cawka"),
        Pairs.of(53, "Umiarkowana m\u017cawka"),
        Pairs.of(55, "G\u0119sta m\u017cawka"),
        Pairs.of(56, "Lekka marzn\u0105ca m\u017cawka"),
        Pairs.of(57, "G\u0119sta marzn\u0105ca m\u017cawka"),
        Pairs.of(61, "Lekki deszcz"),
        Pairs.of(63, "Umiarkowany deszcz"),
        Pairs.of(65, "Silny deszcz"),
        Pairs.of(66, "Lekki marzn\u0105cy deszcz"),
        Pairs.of(67, "Silny marzn\u0105cy deszcz"),
        Pairs.of(71, "Lekki \u015bnieg"),
        Pairs.of(73, "Umiarkowany \u015bnieg"),
        Pairs.of(75, "Silny \u015bnieg"),
        Pairs.of(77, "Ziarna \u015bniegu"),
        Pairs.of(80, "Lekkie opady deszczu"),
        Pairs.of(81, "Umiarkowane opady deszczu"),
        Pairs.of(82, "Silne opady deszczu"),
        Pairs.of(85, "Lekkie opady \u015bniegu"),
        Pairs.of(86, "Silne opady \u015bniegu"),
        Pairs.of(95, "Burza"),
        Pairs.of(96, "Burza z lekkim gradem"),
        Pairs.of(99, "Burza z silnym gradem")
    );
    // ── Ukrainian ──
    public static final Object descriptionsUk = MapsKt.mapOf(
        Pairs.of(0,  "\u042f\u0441\u043d\u0435 \u043d\u0435\u0431\u043e"),
        Pairs.of(1,  "\u041f\u0435\u0440\u0435\u0432\u0430\u0436\u043d\u043e \u044f\u0441\u043d\u043e"),
        Pairs.of(2,  "\u041c\u0456\u043d\u043b\u0438\u0432\u0430 \u0445\u043c\u0430\u0440\u043d\u0456\u0441\u0442\u044c"),
        Pairs.of(3,  "\u041f\u043e\u0445\u043c\u0443\u0440\u043e"),
        Pairs.of(45, "\u0422\u0443\u043c\u0430\u043d"),
        Pairs.of(48, "\u041f\u0430\u043c\u043e\u0440\u043e\u0437\u044c"),
        Pairs.of(51, "\u041b\u0435\u0433\u043a\u0430 \u043c\u0440\u044f\u043a\u0430"),
        Pairs.of(53, "\u041f\u043e\u043c\u0456\u0440\u043d\u0430 \u043c\u0440\u044f\u043a\u0430"),
        Pairs.of(55, "\u0421\u0438\u043b\u044c\u043d\u0430 \u043c\u0440\u044f\u043a\u0430"),
        Pairs.of(56, "\u041b\u0435\u0433\u043a\u0430 \u043a\u0440\u0438\u0436\u0430\u043d\u0430 \u043c\u0440\u044f\u043a\u0430"),
        Pairs.of(57, "\u0421\u0438\u043b\u044c\u043d\u0430 \u043a\u0440\u0438\u0436\u0430\u043d\u0430 \u043c\u0440\u044f\u043a\u0430"),
        Pairs.of(61, "\u041d\u0435\u0432\u0435\u043b\u0438\u043a\u0438\u0439 \u0434\u043e\u0449"),
        Pairs.of(63, "\u041f\u043e\u043c\u0456\u0440\u043d\u0438\u0439 \u0434\u043e\u0449"),
        Pairs.of(65, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u0434\u043e\u0449"),
        Pairs.of(66, "\u041b\u0435\u0433\u043a\u0438\u0439 \u043a\u0440\u0438\u0436\u0430\u043d\u0438\u0439 \u0434\u043e\u0449"),
        Pairs.of(67, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u043a\u0440\u0438\u0436\u0430\u043d\u0438\u0439 \u0434\u043e\u0449"),
        Pairs.of(71, "\u041d\u0435\u0432\u0435\u043b\u0438\u043a\u0438\u0439 \u0441\u043d\u0456\u0433"),
        Pairs.of(73, "\u041f\u043e\u043c\u0456\u0440\u043d\u0438\u0439 \u0441\u043d\u0456\u0433"),
        Pairs.of(75, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u0441\u043d\u0456\u0433"),
        Pairs.of(77, "\u0421\u043d\u0456\u0433\u043e\u0432\u0430 \u043a\u0440\u0443\u043f\u0430"),
        Pairs.of(80, "\u041d\u0435\u0432\u0435\u043b\u0438\u043a\u0438\u0439 \u043b\u0438\u0432\u0435\u043d\u044c"),
        Pairs.of(81, "\u041f\u043e\u043c\u0456\u0440\u043d\u0438\u0439 \u043b\u0438\u0432\u0435\u043d\u044c"),
        Pairs.of(82, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u043b\u0438\u0432\u0435\u043d\u044c"),
        Pairs.of(85, "\u041d\u0435\u0432\u0435\u043b\u0438\u043a\u0438\u0439 \u0441\u043d\u0456\u0433\u043e\u043f\u0430\u0434"),
        Pairs.of(86, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u0441\u043d\u0456\u0433\u043e\u043f\u0430\u0434"),
        Pairs.of(95, "\u0413\u0440\u043e\u0437\u0430"),
        Pairs.of(96, "\u0413\u0440\u043e\u0437\u0430 \u0437 \u0433\u0440\u0430\u0434\u043e\u043c"),
        Pairs.of(99, "\u0413\u0440\u043e\u0437\u0430 \u0437 \u0441\u0438\u043b\u044c\u043d\u0438\u043c \u0433\u0440\u0430\u0434\u043e\u043c")
    );
    // ── Chinese (Simplified) ──
    public static final Object descriptionsZh = MapsKt.mapOf(
        Pairs.of(0,  "\u6674"),
        Pairs.of(1,  "\u5927\u90e8\u6674\u6717"),
        Pairs.of(2,  "\u591a\u4e91"),
        Pairs.of(3,  "\u9634"),
        Pairs.of(45, "\u96fe"),
        Pairs.of(48, "\u96fe\u51c7"),
        Pairs.of(51, "\u5c0f\u6bdb\u6bdb\u96e8"),
        Pairs.of(53, "\u4e2d\u6bdb\u6bdb\u96e8"),
        Pairs.of(55, "\u5927\u6bdb\u6bdb\u96e8"),
        Pairs.of(56, "\u5c0f\u51bb\u6bdb\u6bdb\u96e8"),
        Pairs.of(57, "\u5927\u51bb\u6bdb\u6bdb\u96e8"),
        Pairs.of(61, "\u5c0f\u96e8"),
        Pairs.of(63, "\u4e2d\u96e8"),
        Pairs.of(65, "\u5927\u96e8"),
        Pairs.of(66, "\u5c0f\u51bb\u96e8"),
        Pairs.of(67, "\u5927\u51bb\u96e8"),
        Pairs.of(71, "\u5c0f\u96ea"),
        Pairs.of(73, "\u4e2d\u96ea"),
        Pairs.of(75, "\u5927\u96ea"),
        Pairs.of(77, "\u9730"),
        Pairs.of(80, "\u5c0f\u9635\u96e8"),
        Pairs.of(81, "\u4e2d\u9635\u96e8"),
        Pairs.of(82, "\u5927\u9635\u96e8"),
        Pairs.of(85, "\u5c0f\u9635\u96ea"),
        Pairs.of(86, "\u5927\u9635\u96ea"),
        Pairs.of(95, "\u96f7\u66b4"),
        Pairs.of(96, "\u96f7\u66b4\u4f34\u5c0f\u51b0\u96f9"),
        Pairs.of(99, "\u96f7\u66b4\u4f34\u5927\u51b0\u96f9")
    );
    // ── Japanese ──
    public static final Object descriptionsJa = MapsKt.mapOf(
        Pairs.of(0,  "\u5feb\u6674"),
        Pairs.of(1,  "\u304a\u304a\u3080\u306d\u6674\u308c"),
        Pairs.of(2,  "\u304f\u3082\u308a\u6642\u3005\u6674\u308c"),
        Pairs.of(3,  "\u304f\u3082\u308a"),
        Pairs.of(45, "\u9727"),
        Pairs.of(48, "\u7740\u6c37\u6027\u306e\u9727"),
        Pairs.of(51, "\u5f31\u3044\u9727\u96e8"),
        Pairs.of(53, "\u9727\u96e8"),
        Pairs.of(55, "\u5f37\u3044\u9727\u96e8"),
        Pairs.of(56, "\u5f31\u3044\u7740\u6c37\u6027\u306e\u9727\u96e8"),
        Pairs.of(57, "\u5f37\u3044\u7740\u6c37\u6027\u306e\u9727\u96e8"),
        Pairs.of(61, "\u5c0f\u96e8"),
        Pairs.of(63, "\u96e8"),
        Pairs.of(65, "\u5927\u96e8"),
        Pairs.of(66, "\u5f31\u3044\u7740\u6c37\u6027\u306e\u96e8"),
        Pairs.of(67, "\u5f37\u3044\u7740\u6c37\u6027\u306e\u96e8"),
        Pairs.of(71, "\u5c0f\u96ea"),
        Pairs.of(73, "\u96ea"),
        Pairs.of(75, "\u5927\u96ea"),
        Pairs.of(77, "\u9727\u96ea"),
        Pairs.of(80, "\u5f31\u3044\u306b\u308f\u304b\u96e8"),
        Pairs.of(81, "\u306b\u308f\u304b\u96e8"),
        Pairs.of(82, "\u5f37\u3044\u306b\u308f\u304b\u96e8"),
        Pairs.of(85, "\u5f31\u3044\u306b\u308f\u304b\u96ea"),
        Pairs.of(86, "\u5f37\u3044\u306b\u308f\u304b\u96ea"),
        Pairs.of(95, "\u96f7\u96e8"),
        Pairs.of(96, "\u96f7\u96e8\uff08\u5f31\u3044\u96f9\uff09"),
        Pairs.of(99, "\u96f7\u96e8\uff08\u5f37\u3044\u96f9\uff09")
    );
    // ── Korean ──
    public static final Object descriptionsKo = MapsKt.mapOf(
        Pairs.of(0,  "\ub9d1\uc74c"),
        Pairs.of(1,  "\ub300\uccb4\ub85c \ub9d1\uc74c"),
        Pairs.of(2,  "\ubd80\ubd84\uc801\uc73c\ub85c \ud750\ub9bc"),
        Pairs.of(3,  "\ud750\ub9bc"),
        Pairs.of(45, "\uc548\uac1c"),
        Pairs.of(48, "\uc11c\ub9ac \uc548\uac1c"),
        Pairs.of(51, "\uac00\ub290\ub2e4\ub780 \uc774\uc2ac\ube44"),
        Pairs.of(53, "\ubcf4\ud1b5 \uc774\uc2ac\ube44"),
        Pairs.of(55, "\uc9c8\ucc99\ud55c \uc774\uc2ac\ube44"),
        Pairs.of(56, "\uac00\ub290\ub2e4\ub780 \uacb0\ube59 \uc774\uc2ac\ube44"),
        Pairs.of(57, "\uc9c8\ucc99\ud55c \uacb0\ube59 \uc774\uc2ac\ube44"),
        Pairs.of(61, "\uac00\ubcbc\uc6b4 \ube44"),
        Pairs.of(63, "\ubcf4\ud1b5 \ube44"),
        Pairs.of(65, "\uac15\ud55c \ube44"),
        Pairs.of(66, "\uac00\ubcbc\uc6b4 \uacb0\ube59 \ube44"),
        Pairs.of(67, "\uac15\ud55c \uacb0\ube59 \ube44"),
        Pairs.of(71, "\uac00\ubcbc\uc6b4 \ub208"),
        Pairs.of(73, "\ubcf4\ud1b5 \ub208"),
        Pairs.of(75, "\uac15\ud55c \ub208"),
        Pairs.of(77, "\uc2f8\ub77d\ub208"),
        Pairs.of(80, "\uac00\ubcbc\uc6b4 \uc18c\ub098\uae30"),
        Pairs.of(81, "\ubcf4\ud1b5 \uc18c\ub098\uae30"),
        Pairs.of(82, "\uac15\ud55c \uc18c\ub098\uae30"),
        Pairs.of(85, "\uac00\ubcbc\uc6b4 \ub208 \uc18c\ub098\uae30"),
        Pairs.of(86, "\uac15\ud55c \ub208 \uc18c\ub098\uae30"),
        Pairs.of(95, "\ub1cc\uc6b0"),
        Pairs.of(96, "\uc57d\ud55c \uc6b0\ubc15\uc744 \ub3d9\ubc18\ud55c \ub1cc\uc6b0"),
        Pairs.of(99, "\uac15\ud55c \uc6b0\ubc15\uc744 \ub3d9\ubc18\ud55c \ub1cc\uc6b0")
    );
    // ── Language code to descriptions ──
    public static final Object descriptionsByLanguage = MapsKt.mapOf(
        Pairs.of("en", (Serializable) descriptionsEn),
        Pairs.of("ru", (Serializable) descriptionsRu),
        Pairs.of("de", (Serializable) descriptionsDe),
        Pairs.of("fr", (Serializable) descriptionsFr),
        Pairs.of("es", (Serializable) descriptionsEs),
        Pairs.of("pt", (Serializable) descriptionsPt),
        Pairs.of("it", (Serializable) descriptionsIt),
        Pairs.of("pl", (Serializable) descriptionsPl),
        Pairs.of("uk", (Serializable) descriptionsUk),
        Pairs.of("zh", (Serializable) descriptionsZh),
        Pairs.of("ja", (Serializable) descriptionsJa),
        Pairs.of("ko", (Serializable) descriptionsKo)
    );

    // Falls back to English when the language or the code is unknown, and to "" when English has no entry either.
    public static String getDescription(int weathercode) {
        // Reads the default locale on every call instead of caching it, so a change to the default
        // locale takes effect on the next call. getLanguage returns only the lowercase language
        // part, without region, script or variant. So de_DE and de_AT both give "de" and share the
        // German table, and any zh locale, whatever its region, gives "zh". Only the twelve codes
        // used as keys in descriptionsByLanguage select their own table.
        String language = Locale.getDefault().getLanguage();

        // The outer cast is needed because descriptionsByLanguage is typed Object. The inner cast
        // turns the stored Serializable value back into a Map. Both are raw casts, so no generic
        // checking happens here. A language that is not a key, such as "sv", makes get return null
        // instead of throwing, which the next check handles.
        Map lang = (Map) ((Map) descriptionsByLanguage).get(language);
        // A null table means the language is unsupported. Falling back to English here keeps the
        // code lookup below from hitting a null map. Example: with sv_SE as the default locale and
        // code 3, lang becomes the English table and the method returns "Overcast".
        if (lang == null) {
            lang = (Map) descriptionsEn;
        }
        // The int argument is autoboxed to Integer, which equals the Integer keys the tables were
        // built with. The parameter must therefore stay an int, or be converted to Integer; a
        // boxed Long or Short never equals an Integer key, so every lookup would miss. Example:
        // with de_DE and code 61, the German table is chosen and the result is "Leichter Regen".
        // The String cast relies on every value in the tables being a String.
        String text = (String) lang.get(weathercode);
        // Null here means the chosen table has no entry for this code, for instance a code outside
        // the 28 listed, such as 4, 100 or any negative number. It can also mean a supported
        // language's table lacks a code that English has.
        if (text == null) {
            // Second try, against English directly. When lang is already the English table (an
            // English locale, or an unsupported language from the fallback above), this repeats
            // the same miss at the cost of one extra lookup and then leads straight to the empty
            // result.
            text = (String) ((Map) descriptionsEn).get(weathercode);
            // Reached only when neither the chosen table nor English has the code, so the value is
            // unknown in every language this method can fall back to.
            if (text == null) {
                // Returns an empty string instead of null, so callers can display or concatenate
                // the result without a null check. They cannot tell an unknown code apart from a
                // known one except by this empty value. Example: code 4 reaches this return in
                // every locale, because no table lists it.
                return "";
            }
        }
        // The result is never null. It is the chosen language's text when that table has the code;
        // otherwise it is the English text for the code, found by the second lookup.
        return text;

    }
}
