/*
 * Holds a model and a kind code and, when invoked, passes the model to one of three static
 * methods: kind 0 and kind 1 each pick a fixed method, and anything else picks the default branch.
 */
package net.sydalor.android.dispatch6;

import bo.app.gd;
import bo.app.nb;

import kotlin.jvm.functions.Function0;

public final class ModelDispatch implements Function0 {
    public final int kind;
    public final nb model;

    public ModelDispatch(nb model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        nb model = this.model;
        switch (kind) {
            case 0:
                return gd.b(model);
            case 1:
                return nb.a(model);
            default:
                return nb.b(model);
        }
    }
}
