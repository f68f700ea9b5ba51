package app.settings.compose;

import com.alvenix.helio.domain.models.WallpaperImage;
import com.alvenix.helio.domain.models.WallpaperSlot;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WallpaperPrefsKeyMapper implements Function1 {
    public final int variant;
    public final WallpaperSlot slot;
    public final List list;

    public WallpaperPrefsKeyMapper(WallpaperSlot wallpaperSlot, List list, int variant) {
        this.variant = variant;
        this.slot = wallpaperSlot;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // For example, with slot key "p", index 1 and a built-in named "x", the result is "p_x".
        // An index out of range throws, and an item of the other image type fails the cast.
        int iIntValue = (Integer) obj;
        switch (variant) {
            case 0:
                return this.slot.getPrefsKey() + "_" + ((WallpaperImage.Builtin) this.list.get(iIntValue)).getResourceName();
            default:
                return this.slot.getPrefsKey() + "_custom_" + ((WallpaperImage.Custom) this.list.get(iIntValue)).getUuid();
        }
    }
}
