/*
 * Captures the arguments of one AuthorAvatar call, from either of two overloads, so it can be
 * repeated later with a Composer. Each constructor fixes variant and puts its image into the
 * shared Serializable field: 1 for an image URL string, 0 for an ImageStub. invoke switches on
 * variant, casts image back to the matching type and calls the overload whose parameter order
 * mirrors that constructor.
 */
package net.sydalor.android.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.elnefen.magnumapi.network.model.content.support.ImageStub;
import com.torneren.android.app.ui.compose.AuthorAvatarKt;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthorAvatarLambda implements Function2 {
    public final int variant;
    /**
     * Holds a String when variant is 1 and an ImageStub when it is 0. The two constructors keep
     * this pairing, and invoke's cast relies on it.
     */
    public final Serializable image;
    public final String name;
    public final Modifier modifier;
    public final float size;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order (modifier, name, imageUrl) matches AuthorAvatar__jt2gSs_2, not the
     * ImageStub overload.
     */
    public AuthorAvatarLambda(Modifier modifier, String name, String imageUrl, float size, int changed, int defaults) {
        this.variant = 1;
        this.image = imageUrl;
        this.name = name;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    public AuthorAvatarLambda(ImageStub imageStub, String name, Modifier modifier, float size, int changed, int defaults) {
        this.variant = 0;
        this.image = imageStub;
        this.name = name;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 1 is named, so variant 0 from the ImageStub constructor lands in default.
        switch (this.variant) {
            case 1: {
                String imageUrl = (String) this.image;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // changed | 1 sets the lowest bit of the stored mask before updateChangedFlags,
                // while defaults is passed through unchanged; the default branch does the same.
                AuthorAvatarKt.AuthorAvatar__jt2gSs_2(this.modifier, this.name, imageUrl, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                ImageStub imageStub = (ImageStub) this.image;
                String name = this.name;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AuthorAvatarKt.AuthorAvatar__jt2gSs(imageStub, name, this.modifier, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
