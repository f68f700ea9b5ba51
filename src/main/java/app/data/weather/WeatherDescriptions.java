package app.data.weather;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.Pair;

/**
 * Holds only static tables and one lookup method, so the class is never instantiated. Static
 * fields are initialised in the order they appear, so descriptionsByLanguage must stay below the
 * per-language maps. Moved above them, it would be built from fields that are still null.
 */
public abstract class WeatherDescriptions {
    /**
     * Each table maps an integer weather code to display text. All twelve tables list the same 28
     * codes, from 0 to 99 with gaps. The fields are typed Object and every read casts them to Map,
     * so whatever mapOf returns must be a Map at run time, or getDescription fails with
     * ClassCastException. A code added to English alone is shown in English to every other
     * language. A code that English lacks shows as an empty string wherever the chosen table lacks
     * it too.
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
        new Pair(63, "M\u00e4\u00dfiger Regen"),
        new Pair(65, "Starker Regen"),
        new Pair(66, "Leichter gefrierender Regen"),
        new Pair(67, "Starker gefrierender Regen"),
        new Pair(71, "Leichter Schneefall"),
        new Pair(73, "M\u00e4\u00dfiger Schneefall"),
        new Pair(75, "Starker Schneefall"),
        new Pair(77, "Schneegriesel"),
        new Pair(80, "Leichte Regenschauer"),
        new Pair(81, "M\u00e4\u00dfige Regenschauer"),
        new Pair(82, "Starke Regenschauer"),
        new Pair(85, "Leichte Schneeschauer"),
        new Pair(86, "Starke Schneeschauer"),
        new Pair(95, "Gewitter"),
        new Pair(96, "Gewitter mit leichtem Hagel"),
        new Pair(99, "Gewitter mit starkem Hagel")
    );
    // ── French ──
    public static final Object descriptionsFr = MapsKt.mapOf(
        new Pair(0,  "Ciel d\u00e9gag\u00e9"),
        new Pair(1,  "Principalement d\u00e9gag\u00e9"),
        new Pair(2,  "Partiellement nuageux"),
        new Pair(3,  "Couvert"),
        new Pair(45, "Brouillard"),
        new Pair(48, "Brouillard givrant"),
        new Pair(51, "Bruine l\u00e9g\u00e8re"),
        new Pair(53, "Bruine mod\u00e9r\u00e9e"),
        new Pair(55, "Bruine dense"),
        new Pair(56, "Bruine vergla\u00e7ante l\u00e9g\u00e8re"),
        new Pair(57, "Bruine vergla\u00e7ante dense"),
        new Pair(61, "Pluie l\u00e9g\u00e8re"),
        new Pair(63, "Pluie mod\u00e9r\u00e9e"),
        new Pair(65, "Pluie forte"),
        new Pair(66, "Pluie vergla\u00e7ante l\u00e9g\u00e8re"),
        new Pair(67, "Pluie vergla\u00e7ante forte"),
        new Pair(71, "Neige l\u00e9g\u00e8re"),
        new Pair(73, "Neige mod\u00e9r\u00e9e"),
        new Pair(75, "Neige forte"),
        new Pair(77, "Gr\u00e9sil"),
        new Pair(80, "Averses l\u00e9g\u00e8res"),
        new Pair(81, "Averses mod\u00e9r\u00e9es"),
        new Pair(82, "Averses fortes"),
        new Pair(85, "Averses de neige l\u00e9g\u00e8res"),
        new Pair(86, "Averses de neige fortes"),
        new Pair(95, "Orage"),
        new Pair(96, "Orage avec gr\u00eale l\u00e9g\u00e8re"),
        new Pair(99, "Orage avec gr\u00eale forte")
    );
    // ── Spanish ──
    public static final Object descriptionsEs = MapsKt.mapOf(
        new Pair(0,  "Cielo despejado"),
        new Pair(1,  "Mayormente despejado"),
        new Pair(2,  "Parcialmente nublado"),
        new Pair(3,  "Nublado"),
        new Pair(45, "Niebla"),
        new Pair(48, "Niebla con escarcha"),
        new Pair(51, "Llovizna ligera"),
        new Pair(53, "Llovizna moderada"),
        new Pair(55, "Llovizna densa"),
        new Pair(56, "Llovizna helada ligera"),
        new Pair(57, "Llovizna helada densa"),
        new Pair(61, "Lluvia ligera"),
        new Pair(63, "Lluvia moderada"),
        new Pair(65, "Lluvia fuerte"),
        new Pair(66, "Lluvia helada ligera"),
        new Pair(67, "Lluvia helada fuerte"),
        new Pair(71, "Nevada ligera"),
        new Pair(73, "Nevada moderada"),
        new Pair(75, "Nevada fuerte"),
        new Pair(77, "Granizo fino"),
        new Pair(80, "Chubascos ligeros"),
        new Pair(81, "Chubascos moderados"),
        new Pair(82, "Chubascos fuertes"),
        new Pair(85, "Chubascos de nieve ligeros"),
        new Pair(86, "Chubascos de nieve fuertes"),
        new Pair(95, "Tormenta"),
        new Pair(96, "Tormenta con granizo ligero"),
        new Pair(99, "Tormenta con granizo fuerte")
    );
    // ── Portuguese ──
    public static final Object descriptionsPt = MapsKt.mapOf(
        new Pair(0,  "C\u00e9u limpo"),
        new Pair(1,  "Predominantemente limpo"),
        new Pair(2,  "Parcialmente nublado"),
        new Pair(3,  "Nublado"),
        new Pair(45, "Nevoeiro"),
        new Pair(48, "Nevoeiro com geada"),
        new Pair(51, "Garoa leve"),
        new Pair(53, "Garoa moderada"),
        new Pair(55, "Garoa densa"),
        new Pair(56, "Garoa congelante leve"),
        new Pair(57, "Garoa congelante densa"),
        new Pair(61, "Chuva leve"),
        new Pair(63, "Chuva moderada"),
        new Pair(65, "Chuva forte"),
        new Pair(66, "Chuva congelante leve"),
        new Pair(67, "Chuva congelante forte"),
        new Pair(71, "Neve leve"),
        new Pair(73, "Neve moderada"),
        new Pair(75, "Neve forte"),
        new Pair(77, "Granizo fino"),
        new Pair(80, "Pancadas de chuva leves"),
        new Pair(81, "Pancadas de chuva moderadas"),
        new Pair(82, "Pancadas de chuva fortes"),
        new Pair(85, "Pancadas de neve leves"),
        new Pair(86, "Pancadas de neve fortes"),
        new Pair(95, "Tempestade"),
        new Pair(96, "Tempestade com granizo leve"),
        new Pair(99, "Tempestade com granizo forte")
    );
    // ── Italian ──
    public static final Object descriptionsIt = MapsKt.mapOf(
        new Pair(0,  "Cielo sereno"),
        new Pair(1,  "Prevalentemente sereno"),
        new Pair(2,  "Parzialmente nuvoloso"),
        new Pair(3,  "Nuvoloso"),
        new Pair(45, "Nebbia"),
        new Pair(48, "Nebbia con brina"),
        new Pair(51, "Pioggerella leggera"),
        new Pair(53, "Pioggerella moderata"),
        new Pair(55, "Pioggerella densa"),
        new Pair(56, "Pioggerella gelata leggera"),
        new Pair(57, "Pioggerella gelata densa"),
        new Pair(61, "Pioggia leggera"),
        new Pair(63, "Pioggia moderata"),
        new Pair(65, "Pioggia forte"),
        new Pair(66, "Pioggia gelata leggera"),
        new Pair(67, "Pioggia gelata forte"),
        new Pair(71, "Neve leggera"),
        new Pair(73, "Neve moderata"),
        new Pair(75, "Neve forte"),
        new Pair(77, "Neve granulosa"),
        new Pair(80, "Rovesci scarsi"),
        new Pair(81, "Rovesci moderati"),
        new Pair(82, "Rovesci forti"),
        new Pair(85, "Rovesci di neve scarsi"),
        new Pair(86, "Rovesci di neve forti"),
        new Pair(95, "Temporale"),
        new Pair(96, "Temporale con grandine leggera"),
        new Pair(99, "Temporale con grandine forte")
    );
    // ── Polish ──
    public static final Object descriptionsPl = MapsKt.mapOf(
        new Pair(0,  "Bezchmurne niebo"),
        new Pair(1,  "G\u0142\u00f3wnie bezchmurnie"),
        new Pair(2,  "Cz\u0119\u015bciowe zachmurzenie"),
        new Pair(3,  "Pochmurno"),
        new Pair(45, "Mg\u0142a"),
        new Pair(48, "Mg\u0142a szronowa"),
        new Pair(51, "Lekka m\u017cawka"),
        new Pair(53, "Umiarkowana m\u017cawka"),
        new Pair(55, "G\u0119sta m\u017cawka"),
        new Pair(56, "Lekka marzn\u0105ca m\u017cawka"),
        new Pair(57, "G\u0119sta marzn\u0105ca m\u017cawka"),
        new Pair(61, "Lekki deszcz"),
        new Pair(63, "Umiarkowany deszcz"),
        new Pair(65, "Silny deszcz"),
        new Pair(66, "Lekki marzn\u0105cy deszcz"),
        new Pair(67, "Silny marzn\u0105cy deszcz"),
        new Pair(71, "Lekki \u015bnieg"),
        new Pair(73, "Umiarkowany \u015bnieg"),
        new Pair(75, "Silny \u015bnieg"),
        new Pair(77, "Ziarna \u015bniegu"),
        new Pair(80, "Lekkie opady deszczu"),
        new Pair(81, "Umiarkowane opady deszczu"),
        new Pair(82, "Silne opady deszczu"),
        new Pair(85, "Lekkie opady \u015bniegu"),
        new Pair(86, "Silne opady \u015bniegu"),
        new Pair(95, "Burza"),
        new Pair(96, "Burza z lekkim gradem"),
        new Pair(99, "Burza z silnym gradem")
    );
    // ── Ukrainian ──
    public static final Object descriptionsUk = MapsKt.mapOf(
        new Pair(0,  "\u042f\u0441\u043d\u0435 \u043d\u0435\u0431\u043e"),
        new Pair(1,  "\u041f\u0435\u0440\u0435\u0432\u0430\u0436\u043d\u043e \u044f\u0441\u043d\u043e"),
        new Pair(2,  "\u041c\u0456\u043d\u043b\u0438\u0432\u0430 \u0445\u043c\u0430\u0440\u043d\u0456\u0441\u0442\u044c"),
        new Pair(3,  "\u041f\u043e\u0445\u043c\u0443\u0440\u043e"),
        new Pair(45, "\u0422\u0443\u043c\u0430\u043d"),
        new Pair(48, "\u041f\u0430\u043c\u043e\u0440\u043e\u0437\u044c"),
        new Pair(51, "\u041b\u0435\u0433\u043a\u0430 \u043c\u0440\u044f\u043a\u0430"),
        new Pair(53, "\u041f\u043e\u043c\u0456\u0440\u043d\u0430 \u043c\u0440\u044f\u043a\u0430"),
        new Pair(55, "\u0421\u0438\u043b\u044c\u043d\u0430 \u043c\u0440\u044f\u043a\u0430"),
        new Pair(56, "\u041b\u0435\u0433\u043a\u0430 \u043a\u0440\u0438\u0436\u0430\u043d\u0430 \u043c\u0440\u044f\u043a\u0430"),
        new Pair(57, "\u0421\u0438\u043b\u044c\u043d\u0430 \u043a\u0440\u0438\u0436\u0430\u043d\u0430 \u043c\u0440\u044f\u043a\u0430"),
        new Pair(61, "\u041d\u0435\u0432\u0435\u043b\u0438\u043a\u0438\u0439 \u0434\u043e\u0449"),
        new Pair(63, "\u041f\u043e\u043c\u0456\u0440\u043d\u0438\u0439 \u0434\u043e\u0449"),
        new Pair(65, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u0434\u043e\u0449"),
        new Pair(66, "\u041b\u0435\u0433\u043a\u0438\u0439 \u043a\u0440\u0438\u0436\u0430\u043d\u0438\u0439 \u0434\u043e\u0449"),
        new Pair(67, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u043a\u0440\u0438\u0436\u0430\u043d\u0438\u0439 \u0434\u043e\u0449"),
        new Pair(71, "\u041d\u0435\u0432\u0435\u043b\u0438\u043a\u0438\u0439 \u0441\u043d\u0456\u0433"),
        new Pair(73, "\u041f\u043e\u043c\u0456\u0440\u043d\u0438\u0439 \u0441\u043d\u0456\u0433"),
        new Pair(75, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u0441\u043d\u0456\u0433"),
        new Pair(77, "\u0421\u043d\u0456\u0433\u043e\u0432\u0430 \u043a\u0440\u0443\u043f\u0430"),
        new Pair(80, "\u041d\u0435\u0432\u0435\u043b\u0438\u043a\u0438\u0439 \u043b\u0438\u0432\u0435\u043d\u044c"),
        new Pair(81, "\u041f\u043e\u043c\u0456\u0440\u043d\u0438\u0439 \u043b\u0438\u0432\u0435\u043d\u044c"),
        new Pair(82, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u043b\u0438\u0432\u0435\u043d\u044c"),
        new Pair(85, "\u041d\u0435\u0432\u0435\u043b\u0438\u043a\u0438\u0439 \u0441\u043d\u0456\u0433\u043e\u043f\u0430\u0434"),
        new Pair(86, "\u0421\u0438\u043b\u044c\u043d\u0438\u0439 \u0441\u043d\u0456\u0433\u043e\u043f\u0430\u0434"),
        new Pair(95, "\u0413\u0440\u043e\u0437\u0430"),
        new Pair(96, "\u0413\u0440\u043e\u0437\u0430 \u0437 \u0433\u0440\u0430\u0434\u043e\u043c"),
        new Pair(99, "\u0413\u0440\u043e\u0437\u0430 \u0437 \u0441\u0438\u043b\u044c\u043d\u0438\u043c \u0433\u0440\u0430\u0434\u043e\u043c")
    );
    // ── Chinese (Simplified) ──
    public static final Object descriptionsZh = MapsKt.mapOf(
        new Pair(0,  "\u6674"),
        new Pair(1,  "\u5927\u90e8\u6674\u6717"),
        new Pair(2,  "\u591a\u4e91"),
        new Pair(3,  "\u9634"),
        new Pair(45, "\u96fe"),
        new Pair(48, "\u96fe\u51c7"),
        new Pair(51, "\u5c0f\u6bdb\u6bdb\u96e8"),
        new Pair(53, "\u4e2d\u6bdb\u6bdb\u96e8"),
        new Pair(55, "\u5927\u6bdb\u6bdb\u96e8"),
        new Pair(56, "\u5c0f\u51bb\u6bdb\u6bdb\u96e8"),
        new Pair(57, "\u5927\u51bb\u6bdb\u6bdb\u96e8"),
        new Pair(61, "\u5c0f\u96e8"),
        new Pair(63, "\u4e2d\u96e8"),
        new Pair(65, "\u5927\u96e8"),
        new Pair(66, "\u5c0f\u51bb\u96e8"),
        new Pair(67, "\u5927\u51bb\u96e8"),
        new Pair(71, "\u5c0f\u96ea"),
        new Pair(73, "\u4e2d\u96ea"),
        new Pair(75, "\u5927\u96ea"),
        new Pair(77, "\u9730"),
        new Pair(80, "\u5c0f\u9635\u96e8"),
        new Pair(81, "\u4e2d\u9635\u96e8"),
        new Pair(82, "\u5927\u9635\u96e8"),
        new Pair(85, "\u5c0f\u9635\u96ea"),
        new Pair(86, "\u5927\u9635\u96ea"),
        new Pair(95, "\u96f7\u66b4"),
        new Pair(96, "\u96f7\u66b4\u4f34\u5c0f\u51b0\u96f9"),
        new Pair(99, "\u96f7\u66b4\u4f34\u5927\u51b0\u96f9")
    );
    // ── Japanese ──
    public static final Object descriptionsJa = MapsKt.mapOf(
        new Pair(0,  "\u5feb\u6674"),
        new Pair(1,  "\u304a\u304a\u3080\u306d\u6674\u308c"),
        new Pair(2,  "\u304f\u3082\u308a\u6642\u3005\u6674\u308c"),
        new Pair(3,  "\u304f\u3082\u308a"),
        new Pair(45, "\u9727"),
        new Pair(48, "\u7740\u6c37\u6027\u306e\u9727"),
        new Pair(51, "\u5f31\u3044\u9727\u96e8"),
        new Pair(53, "\u9727\u96e8"),
        new Pair(55, "\u5f37\u3044\u9727\u96e8"),
        new Pair(56, "\u5f31\u3044\u7740\u6c37\u6027\u306e\u9727\u96e8"),
        new Pair(57, "\u5f37\u3044\u7740\u6c37\u6027\u306e\u9727\u96e8"),
        new Pair(61, "\u5c0f\u96e8"),
        new Pair(63, "\u96e8"),
        new Pair(65, "\u5927\u96e8"),
        new Pair(66, "\u5f31\u3044\u7740\u6c37\u6027\u306e\u96e8"),
        new Pair(67, "\u5f37\u3044\u7740\u6c37\u6027\u306e\u96e8"),
        new Pair(71, "\u5c0f\u96ea"),
        new Pair(73, "\u96ea"),
        new Pair(75, "\u5927\u96ea"),
        new Pair(77, "\u9727\u96ea"),
        new Pair(80, "\u5f31\u3044\u306b\u308f\u304b\u96e8"),
        new Pair(81, "\u306b\u308f\u304b\u96e8"),
        new Pair(82, "\u5f37\u3044\u306b\u308f\u304b\u96e8"),
        new Pair(85, "\u5f31\u3044\u306b\u308f\u304b\u96ea"),
        new Pair(86, "\u5f37\u3044\u306b\u308f\u304b\u96ea"),
        new Pair(95, "\u96f7\u96e8"),
        new Pair(96, "\u96f7\u96e8\uff08\u5f31\u3044\u96f9\uff09"),
        new Pair(99, "\u96f7\u96e8\uff08\u5f37\u3044\u96f9\uff09")
    );
    // ── Korean ──
    public static final Object descriptionsKo = MapsKt.mapOf(
        new Pair(0,  "\ub9d1\uc74c"),
        new Pair(1,  "\ub300\uccb4\ub85c \ub9d1\uc74c"),
        new Pair(2,  "\ubd80\ubd84\uc801\uc73c\ub85c \ud750\ub9bc"),
        new Pair(3,  "\ud750\ub9bc"),
        new Pair(45, "\uc548\uac1c"),
        new Pair(48, "\uc11c\ub9ac \uc548\uac1c"),
        new Pair(51, "\uac00\ub290\ub2e4\ub780 \uc774\uc2ac\ube44"),
        new Pair(53, "\ubcf4\ud1b5 \uc774\uc2ac\ube44"),
        new Pair(55, "\uc9c8\ucc99\ud55c \uc774\uc2ac\ube44"),
        new Pair(56, "\uac00\ub290\ub2e4\ub780 \uacb0\ube59 \uc774\uc2ac\ube44"),
        new Pair(57, "\uc9c8\ucc99\ud55c \uacb0\ube59 \uc774\uc2ac\ube44"),
        new Pair(61, "\uac00\ubcbc\uc6b4 \ube44"),
        new Pair(63, "\ubcf4\ud1b5 \ube44"),
        new Pair(65, "\uac15\ud55c \ube44"),
        new Pair(66, "\uac00\ubcbc\uc6b4 \uacb0\ube59 \ube44"),
        new Pair(67, "\uac15\ud55c \uacb0\ube59 \ube44"),
        new Pair(71, "\uac00\ubcbc\uc6b4 \ub208"),
        new Pair(73, "\ubcf4\ud1b5 \ub208"),
        new Pair(75, "\uac15\ud55c \ub208"),
        new Pair(77, "\uc2f8\ub77d\ub208"),
        new Pair(80, "\uac00\ubcbc\uc6b4 \uc18c\ub098\uae30"),
        new Pair(81, "\ubcf4\ud1b5 \uc18c\ub098\uae30"),
        new Pair(82, "\uac15\ud55c \uc18c\ub098\uae30"),
        new Pair(85, "\uac00\ubcbc\uc6b4 \ub208 \uc18c\ub098\uae30"),
        new Pair(86, "\uac15\ud55c \ub208 \uc18c\ub098\uae30"),
        new Pair(95, "\ub1cc\uc6b0"),
        new Pair(96, "\uc57d\ud55c \uc6b0\ubc15\uc744 \ub3d9\ubc18\ud55c \ub1cc\uc6b0"),
        new Pair(99, "\uac15\ud55c \uc6b0\ubc15\uc744 \ub3d9\ubc18\ud55c \ub1cc\uc6b0")
    );
    // ── Language code to descriptions ──
    public static final Object descriptionsByLanguage = MapsKt.mapOf(
        new Pair("en", (Serializable) descriptionsEn),
        new Pair("ru", (Serializable) descriptionsRu),
        new Pair("de", (Serializable) descriptionsDe),
        new Pair("fr", (Serializable) descriptionsFr),
        new Pair("es", (Serializable) descriptionsEs),
        new Pair("pt", (Serializable) descriptionsPt),
        new Pair("it", (Serializable) descriptionsIt),
        new Pair("pl", (Serializable) descriptionsPl),
        new Pair("uk", (Serializable) descriptionsUk),
        new Pair("zh", (Serializable) descriptionsZh),
        new Pair("ja", (Serializable) descriptionsJa),
        new Pair("ko", (Serializable) descriptionsKo)
    );

    // Falls back to English when the language or the code is unknown, and to "" when English has no entry either.
    public static String getDescription(int weathercode) {
        // The default locale is read on every call, so a change to the default takes effect on the
        // next description with nothing cached. Only the language part is used.
        String language = Locale.getDefault().getLanguage();

        // Raw lookup keyed by the lowercase language string alone, so region and script never
        // matter. zh_TW gets the same text as zh_CN, and pt_BR the same as pt_PT. Yields null for
        // any language without a table.
        Map lang = (Map) ((Map) descriptionsByLanguage).get(language);
        if (lang == null) {
            // Any language outside the twelve listed, for example "nl", gets English text.
            // getDescription(61) then returns "Light rain".
            lang = (Map) descriptionsEn;
        }
        // weathercode is boxed to an Integer for the lookup, so it only matches because every key
        // was written as an int literal and boxed the same way. A key entered as 61L or "61" would
        // never be found. With a German default locale, getDescription(61) returns "Leichter
        // Regen".
        String text = (String) lang.get(weathercode);
        if (text == null) {
            // Reached only when the chosen table lacks the code. Every table holds the same codes,
            // so with the tables as they stand this second lookup finds nothing more and the
            // method goes on to return "". It only starts to matter once a language table has
            // fewer entries than English.
            text = (String) ((Map) descriptionsEn).get(weathercode);
            if (text == null) {
                // The method never returns null. An unknown code such as 4, or a negative one,
                // yields the empty string, so callers should test for an empty result rather than
                // for null.
                return "";
            }
        }
        return text;

    }
}
