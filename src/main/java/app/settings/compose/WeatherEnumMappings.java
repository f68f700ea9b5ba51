package app.settings.compose;

import com.alvenix.helio.domain.models.Season;
import com.alvenix.helio.domain.models.WeatherCondition;

public abstract class WeatherEnumMappings {
    public static final int[] $SwitchMap$com$tony83$helio$domain$models$WeatherCondition;
    public static final int[] $SwitchMap$com$tony83$helio$domain$models$Season;

    static {
        // The array length follows values(), so every ordinal of the loaded enum has a slot. A
        // NoSuchFieldError for one constant is caught, so the remaining entries are still filled.
        int[] iArr = new int[WeatherCondition.values().length];
        try {
            iArr[WeatherCondition.CLEAR.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[WeatherCondition.CLOUDY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[WeatherCondition.FOG.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[WeatherCondition.RAIN.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[WeatherCondition.SNOW.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[WeatherCondition.THUNDERSTORM.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$tony83$helio$domain$models$WeatherCondition = iArr;
        int[] iArr2 = new int[Season.values().length];
        try {
            iArr2[Season.SUMMER.ordinal()] = 1;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[Season.WINTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$com$tony83$helio$domain$models$Season = iArr2;
    }
}
