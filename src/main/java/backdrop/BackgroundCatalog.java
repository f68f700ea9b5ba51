package backdrop;

import app.weather.event.ForecastComparator;

import com.alvenix.helio.domain.models.PhotoCredit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import s5.j_2;

import t5.c0;
import t5.q;
import t5.r_2;

/**
 * Photo credits keyed by names of the form bg_<condition>_<season>_<day or night>_<index>. Each
 * credit points to an Unsplash page.
 */
public abstract class BackgroundCatalog {
    /**
     * Typed as Object but used as a Map, so readers cast it, as the static block does. Each key
     * appears once. The numbered sets differ in size per condition: for example, thunderstorm
     * summer day has two and clear summer night has four. Nothing should assume a fixed count per
     * condition.
     */
    public static final Object backgroundsByKey = c0.J(new j_2("bg_clear_summer_day_1", new PhotoCredit("Alma Quintel", "https://unsplash.com/id/foto/bulan-di-langit-di-atas-pegunungan-soRgFbAjheg")), new j_2("bg_clear_summer_day_2", new PhotoCredit("Bram Osterly", "https://unsplash.com/photos/green-trees-near-blue-sea-under-blue-sky-during-daytime-B4-lPii5xU8")), new j_2("bg_clear_summer_day_3", new PhotoCredit("Cora Halvik", "https://unsplash.com/photos/a-view-of-a-body-of-water-from-a-hill-7Cp_Hps14W8")), new j_2("bg_cloudy_summer_day_1", new PhotoCredit("Dex Farnley", "https://unsplash.com/photos/a-field-of-sunflowers-UcpxgDjwiww")), new j_2("bg_cloudy_summer_day_2", new PhotoCredit("Elsa Brightwood", "https://unsplash.com/photos/beach-shore-with-green-trees-and-body-of-water-xngQKXAreLg")), new j_2("bg_cloudy_summer_day_3", new PhotoCredit("Finn Calloway", "https://unsplash.com/photos/a-small-tree-covered-island-in-a-calm-lake-cuqhJNCzEF4")), new j_2("bg_fog_summer_day_1", new PhotoCredit("Greta Moorfield", "https://unsplash.com/photos/a-group-of-people-on-a-beach-SJ3BqIKb_w8")), new j_2("bg_fog_summer_day_2", new PhotoCredit("Hugo Tamsett", "https://unsplash.com/photos/green-trees-beside-river-during-daytime-kkug85VGWss")), new j_2("bg_fog_summer_day_3", new PhotoCredit("Iris Penhollow", "https://unsplash.com/photos/a-view-of-a-foggy-mountain-with-trees-in-the-foreground-yKToQTaATh8")), new j_2("bg_rain_summer_day_1", new PhotoCredit("Jonas Wexley", "https://unsplash.com/photos/a-body-of-water-with-a-hill-in-the-background-6FoSU5YMFIo")), new j_2("bg_rain_summer_day_2", new PhotoCredit("Kaia Lindqvist", "https://unsplash.com/photos/a-couple-of-palm-trees-sitting-on-top-of-a-beach-XlLvEjwQBro")), new j_2("bg_rain_summer_day_3", new PhotoCredit("Leo Ashcombe", "https://unsplash.com/photos/silhouette-of-mountain-under-white-clouds-during-daytime-pe8ETR2u9h0")), new j_2("bg_thunderstorm_summer_day_1", new PhotoCredit("Mira Dellacourt", "https://unsplash.com/photos/green-grass-field-under-white-clouds-_dRXrv4UMZs")), new j_2("bg_thunderstorm_summer_day_2", new PhotoCredit("Nils Garroway", "https://unsplash.com/photos/a-large-cloud-with-a-lightning-bolt-coming-out-of-it-S4PHFkrlCBY")), new j_2("bg_clear_summer_night_1", new PhotoCredit("Opal Tennant", "https://unsplash.com/fr/photos/le-ciel-nocturne-au-dessus-de-locean-avec-des-etoiles-au-dessus-P3ojbX20pqY")), new j_2("bg_clear_summer_night_2", new PhotoCredit("Pia Rowntree", "https://unsplash.com/photos/night-sky-full-of-stars-OQKQzw4o8cU")), new j_2("bg_clear_summer_night_3", new PhotoCredit("Quinn Aldersey", "https://unsplash.com/photos/the-night-sky-with-stars-and-the-milky-_yiN00bPKwQ")), new j_2("bg_clear_summer_night_4", new PhotoCredit("Rosa Vellmar", "https://unsplash.com/id/foto/siluet-pepohonan-di-bawah-malam-berbintang-54TMo_7AW9o")), new j_2("bg_cloudy_summer_night_1", new PhotoCredit("Soren Hathaway", "https://unsplash.com/photos/the-night-sky-with-stars-above-a-mountain-range-IO1d7aXD0bs")), new j_2("bg_cloudy_summer_night_2", new PhotoCredit("Tara Quillon", "https://unsplash.com/photos/the-moon-peeks-through-dark-cloudy-skies-6w4JPjJYK4I")), new j_2("bg_cloudy_summer_night_3", new PhotoCredit("Ugo Brenfield", "https://unsplash.com/photos/full-moon-visible-over-a-dark-grassy-hill-7lTscgXZ2rs")), new j_2("bg_fog_summer_night_1", new PhotoCredit("Vera Stonehill", "https://unsplash.com/photos/a-road-with-trees-on-the-side-7fR24IUudk4")), new j_2("bg_fog_summer_night_2", new PhotoCredit("Wim Carradine", "https://unsplash.com/photos/a-foggy-night-with-street-lights-and-trees-xzCD1Zg6dug")), new j_2("bg_rain_summer_night_1", new PhotoCredit("Xena Holloway", "https://unsplash.com/photos/wet-cobblestone-street-lit-up-at-night--7fzppo6B-g")), new j_2("bg_rain_summer_night_2", new PhotoCredit("Yara Pembrook", "https://unsplash.com/photos/streetlights-illuminate-a-wet-path-during-a-rainstorm-Li6icsZwyYg")), new j_2("bg_thunderstorm_summer_night_1", new PhotoCredit("Zeno Fairhurst", "https://unsplash.com/photos/a-group-of-lightning-strikes-SZAnHEkwLc8")), new j_2("bg_thunderstorm_summer_night_2", new PhotoCredit("Ada Kettleby", "https://unsplash.com/photos/lightning-in-open-field-sP445Zr4Bnc")), new j_2("bg_clear_winter_day_1", new PhotoCredit("Boris Lanford", "https://unsplash.com/photos/frost-covered-tree-branches-against-a-clear-blue-sky-U4fRtFkcAsE")), new j_2("bg_clear_winter_day_2", new PhotoCredit("Celia Thornbury", "https://unsplash.com/photos/a-snow-covered-mountain-surrounded-by-pine-trees-9uyqclSDgGw")), new j_2("bg_clear_winter_day_3", new PhotoCredit("Dario Westmore", "https://unsplash.com/photos/snow-covered-trees-reflected-in-a-calm-lake-phdNr30_n-0")), new j_2("bg_cloudy_winter_day_1", new PhotoCredit("Edda Rainsford", "https://unsplash.com/photos/snow-covered-mountains-during-cloudy-day-BNJ-CDKMFok")), new j_2("bg_cloudy_winter_day_2", new PhotoCredit("Felix Ormond", "https://unsplash.com/photos/a-group-of-pine-trees-covered-in-snow-v71m5nMbdxA")), new j_2("bg_cloudy_winter_day_3", new PhotoCredit("Gina Lockhart", "https://unsplash.com/photos/sunbeams-break-through-clouds-over-a-distant-mountain-range-O_q45D05neM")), new j_2("bg_fog_winter_day_1", new PhotoCredit("Hal Bellweather", "https://unsplash.com/photos/green-pine-trees-on-snow-covered-ground-during-daytime--KSiD2hohtI")), new j_2("bg_fog_winter_day_2", new PhotoCredit("Ines Corrigan", "https://unsplash.com/photos/a-view-of-a-mountain-range-covered-in-fog-cIRxhV5521Y")), new j_2("bg_rain_winter_day_1", new PhotoCredit("Jory Maddox", "https://unsplash.com/photos/a-tree-that-is-standing-in-the-rain-nFg9wh6D9Ng")), new j_2("bg_rain_winter_day_2", new PhotoCredit("Klara Sutcliffe", "https://unsplash.com/photos/gray-concrete-arch-bride-beside-leafless-tree-near-mountain-range-iQjrA3BCu4Y")), new j_2("bg_snow_winter_day_1", new PhotoCredit("Lars Whitlow", "https://unsplash.com/photos/a-snowy-road-winds-through-a-forest-of-bare-trees-yFTk6j71ygA")), new j_2("bg_snow_winter_day_2", new PhotoCredit("Maren Cresswell", "https://unsplash.com/photos/snowfall-in-a-winter-forest-with-snow-covered-trees-d3H_d2PdsCg")), new j_2("bg_snow_winter_day_3", new PhotoCredit("Nico Fenwick", "https://unsplash.com/photos/animal-covered-in-snow-QdFoBun1Bts")), new j_2("bg_clear_winter_night_1", new PhotoCredit("Oskar Hawthorne", "https://unsplash.com/photos/snowy-lunar-landscape-under-a-starry-night-sky-DjPMpSqHxPs")), new j_2("bg_clear_winter_night_2", new PhotoCredit("Celia Thornbury", "https://unsplash.com/photos/full-moon-over-a-snow-covered-forest-at-dusk-OJ8O5HJC2pc")), new j_2("bg_clear_winter_night_3", new PhotoCredit("Petra Lindholm", "https://unsplash.com/photos/snowy-trees-reflected-in-calm-water-at-night-hekKFW3J1JQ")), new j_2("bg_cloudy_winter_night_1", new PhotoCredit("Ravi Kensington", "https://unsplash.com/photos/a-mountain-covered-in-snow-under-a-cloudy-sky-RHkChap-j_g")), new j_2("bg_cloudy_winter_night_2", new PhotoCredit("Sanna Woodley", "https://unsplash.com/photos/a-tree-in-a-snowy-field-NBOsnCXh6-M")), new j_2("bg_fog_winter_night_1", new PhotoCredit("Tobias Greer", "https://unsplash.com/photos/a-view-of-a-mountain-range-covered-in-clouds-Fi12iOBoZK4")), new j_2("bg_fog_winter_night_2", new PhotoCredit("Una Ellsworth", "https://unsplash.com/photos/leafless-tree-on-snow-covered-ground-during-night-time-6zJPHXXsnrg")), new j_2("bg_rain_winter_night_1", new PhotoCredit("Vince Harlow", "https://unsplash.com/photos/a-wet-path-illuminated-by-streetlights-at-night-OMPm8bDhgsI")), new j_2("bg_rain_winter_night_2", new PhotoCredit("Wren Ashby", "https://unsplash.com/photos/a-pond-at-night-with-lights-reflecting-off-of-the-water-fTiGEFog_Zc")), new j_2("bg_snow_winter_night_1", new PhotoCredit("Yusuf Castellan", "https://unsplash.com/photos/a-snowy-street-at-night-with-a-bench-in-the-foreground-ccC-6OjTL1Q")), new j_2("bg_snow_winter_night_2", new PhotoCredit("Zara Merriweather", "https://unsplash.com/photos/a-snow-covered-forest-at-night-with-snow-falling-from-the-trees-OBo5XQkkzs8")), new j_2("bg_snow_winter_night_3", new PhotoCredit("Lina Bramwell", "https://unsplash.com/photos/shed-near-pine-trees-wv1nXSdxI04")));
    /**
     * Java runs static initialisers in textual order. backgroundsByKey must stay declared above
     * the static block, or it is still null when the block reads it. This field is assigned only
     * in that block.
     */
    public static final List sortedBackgrounds;

    static {
        // Turn the map entries back into key/credit pairs and sort them
        Iterable iterable = (Iterable) ((Map) backgroundsByKey).entrySet();
        // The int from r_2.z only sets the initial capacity. The list still grows as needed, so it
        // never limits how many entries are copied.
        ArrayList destination = new ArrayList<>(r_2.z(iterable, 10));
        // Entries are read as raw types. The String keys and PhotoCredit values built above are
        // passed on unchecked.
        for (Map.Entry item : (Iterable<Map.Entry>) iterable) {
            // Each key and value go into a fresh j_2, so the list keeps no Entry object from the
            // map.
            destination.add(new j_2(item.getKey(), item.getValue()));
        }

        // The final order comes only from ForecastComparator(17). The map's iteration order has no
        // effect on the result.
        sortedBackgrounds = q.m0(destination,
                new ForecastComparator(17));
    }
}
