/*
 * Restart lambda that stores the arguments of one news team unit call. When the Compose runtime
 * invokes it with a composer, it redraws either the weather variant or the standard unit with the
 * same title, item list, modifier, click handler and flags. The stored kind picks the branch, and
 * both branches handle their arguments the same way.
 */
package net.sydalor.android.newsteam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.torneren.android.app.feed.views.newsteam.compose.NewsTeamComposeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda for a news team unit; kind 0 draws the weather variant.
 */
public final class NewsTeamContent implements Function2 {
    public final int kind;
    public final String title;
    public final List items;
    public final Modifier modifier;
    public final Function1 onClick;
    public final int changed;
    public final int defaultFlags;

    /**
     * kind comes last among the constructor parameters but decides the branch. Only 0 selects the
     * weather unit; every other value draws NewsTeamUnit.
     */
    public NewsTeamContent(String title, List items, Modifier modifier, Function1 onClick, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.items = items;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object intObject) {
        // kind and changed are read once into locals, and both switch branches use those locals.
        int kind = this.kind;
        int changed = this.changed;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) intObject).intValue();
                int stability = NewsTeamComposeKt.stability;
                // Bit 0 is ORed into the stored change mask, so 2 becomes 3, and
                // updateChangedFlags adjusts the result before the unit is redrawn. The default
                // branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NewsTeamComposeKt.NewsTeamWeatherUnit(this.title, this.items, this.modifier, this.onClick, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, negative values included, lands here and draws the plain
            // unit with identical arguments.
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) intObject).intValue();
                int stability = NewsTeamComposeKt.stability;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NewsTeamComposeKt.NewsTeamUnit(this.title, this.items, this.modifier, this.onClick, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
