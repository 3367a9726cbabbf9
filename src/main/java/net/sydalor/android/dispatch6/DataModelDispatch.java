/*
 * Captures a data model and a kind code as a no-argument function; invoke passes the model to one
 * of two static methods, with kind 0 choosing the first and every other value the second.
 */
package net.sydalor.android.dispatch6;

import bo.app.oa;

import kotlin.jvm.functions.Function0;

public final class DataModelDispatch implements Function0 {
    public final int kind;
    public final oa dataModel;

    public DataModelDispatch(oa dataModel, int kind) {
        this.kind = kind;
        this.dataModel = dataModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        oa dataModel = this.dataModel;
        switch (kind) {
            case 0:
                return oa.b(dataModel);
            default:
                return oa.a(dataModel);
        }
    }
}
