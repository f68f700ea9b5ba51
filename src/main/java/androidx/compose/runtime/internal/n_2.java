/*
 * Function2 called with a Composer and an Integer whose case 0 reruns a ComposableLambdaImpl with
 * five stored arguments and the changed flags, and whose other case redraws one wallpaper slot row
 * from a WallpaperSlot, a Set and four callbacks. The six Object slots get their types only from
 * the casts in invoke, so the meaning of d through i follows b.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alvenix.helio.domain.models.WallpaperSlot;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.settings.compose.WallpaperSelectionScreenKt;

public final class n_2 implements Function2 {
    // Selects which composable body this instance runs; c holds the changed flags.
    public final int b;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final int c;

    public n_2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2) {
        this.b = i2;
        this.d = obj;
        this.e = obj2;
        this.f = obj3;
        this.g = obj4;
        this.h = obj5;
        this.i = obj6;
        this.c = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.b) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Stored arguments pass in order e through i, then c, the composer and the
                // incoming int.
                return ComposableLambdaImpl.g((ComposableLambdaImpl) this.d, this.e, this.f, this.g, this.h, this.i, this.c, composer, iIntValue);
            default:
                ((Integer) obj2).intValue();
                WallpaperSelectionScreenKt.slotRow((WallpaperSlot) this.d, (Set) this.e, (Function1) this.f, (Function0) this.g, (Function1) this.h, (Function1) this.i, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return Unit.INSTANCE;
        }
    }
}
