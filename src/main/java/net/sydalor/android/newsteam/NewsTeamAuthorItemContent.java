/*
 * Captures the arguments of one NewsTeamAuthorItem call so the Compose runtime can run it again as
 * a restart lambda. When invoked with a composer and an int, it redraws the author item with the
 * same author, modifier, image and compact flags, click handler and default flags.
 */
package net.sydalor.android.newsteam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.elnefen.magnumapi.network.model.content.support.AuthorStub;
import com.torneren.android.app.feed.views.newsteam.compose.NewsTeamAuthorItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NewsTeamAuthorItemContent implements Function2 {
    public final AuthorStub author;
    public final Modifier modifier;
    public final boolean showImage;
    public final boolean compact;
    public final Function0<Unit> onClick;
    public final int changed;
    public final int defaultFlags;

    public NewsTeamAuthorItemContent(AuthorStub authorStub, Modifier modifier, boolean showImage, boolean compact, Function0<Unit> onClick, int changed, int defaultFlags) {
        this.author = authorStub;
        this.modifier = modifier;
        this.showImage = showImage;
        this.compact = compact;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object intObject) {
        // Both arguments are cast, but the Integer is unboxed and discarded, so only the stored
        // change bits drive the redraw.
        final Composer composer = (Composer) composerObject;
        ((Integer) intObject).intValue();
        int stability = NewsTeamAuthorItemKt.stability;
        // Sets bit 0 on the stored change mask, so 4 becomes 5, and lets updateChangedFlags adjust
        // the result before the item is redrawn with it.
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NewsTeamAuthorItemKt.NewsTeamAuthorItem(this.author, this.modifier, this.showImage, this.compact, this.onClick, composer, changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
