/*
 * Bundles many one-argument callbacks into a single Function1: the constructor stores a string and
 * a case number, and invoke picks its behaviour by that number, using the string as the one extra
 * input each case needs. Several cases run SQL on a SQLiteConnection or SupportSQLiteDatabase,
 * reading event or third-party usage rows into entity lists or deleting rows by key. Others set
 * Compose accessibility semantics, pair the string with the invoke argument, or forward both to
 * library helpers. The caller must pass an argument of the type the chosen case casts to, or
 * invoke throws ClassCastException.
 */
package net.sydalor.android.welredor;

import androidx.compose.material.IconKt;
import androidx.compose.material.SliderKt;
import androidx.compose.material.TextFieldImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.LiveRegionMode;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import coil.compose.UtilsKt;
import coil.size.SizeResolver;

import com.braze.BrazeUser;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.welredor.android.common.room.converters.DateConverter;
import com.welredor.android.common.room.converters.ListStringConverter;
import com.welredor.android.common.room.converters.MapStringToAnyConverter;
import com.welredor.android.core.ExportedUserState;
import com.welredor.android.event.db.model.EventEntity;
import com.welredor.android.internal.RunningDependencies;
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity;
import com.velsarix.android.LiveActivitiesImpl$Companion;
import com.velsarix.android.PushSDK;
import com.velsarix.android.W;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StorageActionLambda implements Function1 {
    /**
     * Selects the branch of invoke; values 0 to 28 have their own case, and any other value,
     * negative included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * The one string every case uses, as a bound SQL parameter, a whole SQL statement, a semantics
     * text or a pair key; the query and delete cases bind a null value as SQL NULL.
     */
    public final String argument;

    public StorageActionLambda(String str, int i) {
        this.caseIndex = i;
        this.argument = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Newest row first with LIMIT 1, so the returned list holds at most one entity,
                // the latest usage for this user, and is empty when the user has none.
                SQLiteStatement _usageStmt = ((SQLiteConnection) obj).prepare("\n        SELECT * from tpd_usage \n        WHERE userId = ?\n        ORDER BY time DESC\n        LIMIT 1\n        ");
                try {
                    // Binding NULL makes userId = ? compare against NULL, which SQL never treats
                    // as true, so a null argument yields an empty list.
                    if (this.argument == null) {
                        _usageStmt.bindNull(1);
                    } else {
                        _usageStmt.bindText(1, this.argument);
                    }
                    // Column positions are looked up once by name before stepping;
                    // getColumnIndexOrThrow throws if the result lacks a column, so a schema
                    // mismatch fails here instead of reading the wrong column.
                    int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_usageStmt, "id");
                    int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_usageStmt, "time");
                    int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_usageStmt, "userId");
                    int _cursorIndexOfTpdSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_usageStmt, "tpdSegments");
                    ArrayList _result = new ArrayList<>();
                    while (_usageStmt.step()) {
                        long _tmpId = _usageStmt.getLong(_cursorIndexOfId);
                        // isNull is checked first so a NULL time reaches the converter as null
                        // rather than as a number.
                        Long _tmpTimestamp = _usageStmt.isNull(_cursorIndexOfTime) ? null : Long.valueOf(_usageStmt.getLong(_cursorIndexOfTime));
                        Date _tmpTime = DateConverter.fromTimestamp(_tmpTimestamp);
                        String _tmpUserId = _usageStmt.isNull(_cursorIndexOfUserId) ? null : _usageStmt.getText(_cursorIndexOfUserId);
                        Map<String, Object> _tmpTpdSegments = MapStringToAnyConverter.fromFlattenedMap(_usageStmt.isNull(_cursorIndexOfTpdSegments) ? null : _usageStmt.getText(_cursorIndexOfTpdSegments));
                        _result.add(new ThirdPartyDataUsageEntity(_tmpId, _tmpTime, _tmpUserId, _tmpTpdSegments));
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the statement even when binding, reading or a
                    // converter throws.
                    _usageStmt.close();
                }
            case 1:
                ExportedUserState exportedUserState = (ExportedUserState) obj;
                // getClass() throws NullPointerException on a null argument, so null never ends up
                // as the second element of the returned Pair.
                exportedUserState.getClass();
                return new Pair(this.argument, exportedUserState);
            case 2:
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
                db.getClass();
                // Runs the stored string as one SQL statement with no bound arguments; nothing
                // from it is returned to the caller.
                db.execSQL(this.argument);
                return Unit.INSTANCE;
            case 3:
                // Cases 3, 11 and 25 set the same two properties, the string as content
                // description and the Image role, while cases 10, 26 and 27 set only the
                // description.
                SemanticsPropertyReceiver asyncImageReceiver = (SemanticsPropertyReceiver) obj;
                String description = this.argument;
                SizeResolver size = UtilsKt.b;
                SemanticsPropertiesKt.setContentDescription(asyncImageReceiver, description);
                SemanticsPropertiesKt.setRole_kuIjeqM(asyncImageReceiver, Role.Companion.getImage_o7Vup1c());
                return Unit.INSTANCE;
            case 4:
                // Cases 4 to 6 forward the stored string and the invoke argument to a static
                // helper and return its result unchanged.
                return LiveActivitiesImpl$Companion.a(this.argument, (PushSDK) obj);
            case 5:
                return W.a(this.argument, (PushSDK) obj);
            case 6:
                return W.a(this.argument, (Throwable) obj);
            case 7:
                Map params = (Map) obj;
                // Same null guard as case 1; the Pair holds the very map passed in, so later
                // changes to it show through the pair.
                params.getClass();
                return new Pair(this.argument, params);
            case 8:
                List tags = (List) obj;
                tags.getClass();
                return new Pair(this.argument, tags);
            case 9:
                SemanticsPropertyReceiver paneReceiver = (SemanticsPropertyReceiver) obj;
                // An assertive live region makes accessibility services announce changes to this
                // node at once, interrupting current speech, and the pane title gives the text for
                // that announcement.
                SemanticsPropertiesKt.setLiveRegion_hR3wRGc(paneReceiver, LiveRegionMode.Companion.getAssertive_0phEisY());
                SemanticsPropertiesKt.setPaneTitle(paneReceiver, this.argument);
                return Unit.INSTANCE;
            case 10:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.argument);
                return Unit.INSTANCE;
            case 11:
                SemanticsPropertyReceiver imageReceiver = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(imageReceiver, this.argument);
                SemanticsPropertiesKt.setRole_kuIjeqM(imageReceiver, Role.Companion.getImage_o7Vup1c());
                return Unit.INSTANCE;
            case 12:
                // Oldest events come first. Rows whose welredorId is 'INVALID' are skipped, and
                // so are rows where it is NULL, since != against NULL is never true.
                SQLiteStatement _stmt = ((SQLiteConnection) obj).prepare("\n        SELECT * from events\n        WHERE userId = ?\n        AND welredorId != 'INVALID'\n        ORDER BY time ASC\n        ");
                try {
                    if (this.argument == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, this.argument);
                    }
                    int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
                    int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                    int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                    int _cursorIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId");
                    int _cursorIndexOfVisitId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visitId");
                    int _cursorIndexOfSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segments");
                    int _cursorIndexOfProperties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "properties");
                    int _cursorIndexOfWelredorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "welredorId");
                    ArrayList _result = new ArrayList<>();
                    while (_stmt.step()) {
                        long _tmpId = _stmt.getLong(_cursorIndexOfId);
                        String _tmpUserId = _stmt.isNull(_cursorIndexOfUserId) ? null : _stmt.getText(_cursorIndexOfUserId);
                        String _tmpName = _stmt.isNull(_cursorIndexOfName) ? null : _stmt.getText(_cursorIndexOfName);
                        Long _tmpTime = _stmt.isNull(_cursorIndexOfTime) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfTime));
                        Date _tmpTime2 = DateConverter.fromTimestamp(_tmpTime);
                        String _tmpSessionId = _stmt.isNull(_cursorIndexOfSessionId) ? null : _stmt.getText(_cursorIndexOfSessionId);
                        String _tmpVisitId = _stmt.isNull(_cursorIndexOfVisitId) ? null : _stmt.getText(_cursorIndexOfVisitId);
                        // Segments and properties are stored as text and turned back into a list
                        // and a map by the converters; a NULL column is handed to them as null.
                        List<String> _tmpSegments = ListStringConverter.toList(_stmt.isNull(_cursorIndexOfSegments) ? null : _stmt.getText(_cursorIndexOfSegments));
                        String _tmpFlattenedProperties;
                        if (_stmt.isNull(_cursorIndexOfProperties)) {
                            _tmpFlattenedProperties = null;
                        } else {
                            _tmpFlattenedProperties = _stmt.getText(_cursorIndexOfProperties);
                        }
                        Map<String, Object> _tmpProperties = MapStringToAnyConverter.fromFlattenedMap(_tmpFlattenedProperties);
                        String _tmpWelredorId = _stmt.isNull(_cursorIndexOfWelredorId) ? null : _stmt.getText(_cursorIndexOfWelredorId);
                        _result.add(new EventEntity(_tmpId, _tmpUserId, _tmpName, _tmpTime2, _tmpSessionId, _tmpVisitId, _tmpSegments, _tmpProperties, _tmpWelredorId));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            case 13:
                // Removes every event of the user in one statement; the number of deleted rows is
                // not reported, and a null argument matches no rows.
                SQLiteStatement _deleteEventsStmt = ((SQLiteConnection) obj).prepare("\n        DELETE FROM events\n        WHERE userId = ?\n        ");
                try {
                    if (this.argument == null) {
                        _deleteEventsStmt.bindNull(1);
                    } else {
                        _deleteEventsStmt.bindText(1, this.argument);
                    }
                    // step() executes the DELETE once; there are no rows to read, so the case
                    // returns null.
                    _deleteEventsStmt.step();
                    return null;
                } finally {
                    _deleteEventsStmt.close();
                }
            case 14:
                // Same pattern keyed on tag: all alias rows with this tag are deleted, and none
                // when the argument is null.
                SQLiteStatement _deleteAliasesStmt = ((SQLiteConnection) obj).prepare("\n        DELETE FROM aliases\n        WHERE tag = ?\n        ");
                try {
                    if (this.argument == null) {
                        _deleteAliasesStmt.bindNull(1);
                    } else {
                        _deleteAliasesStmt.bindText(1, this.argument);
                    }
                    _deleteAliasesStmt.step();
                    return null;
                } finally {
                    _deleteAliasesStmt.close();
                }
            case 15:
                // Cases 15 to 24 each pass the stored string and the BrazeUser to a different
                // static method of UserJavascriptInterfaceBase and return whatever it returns.
                return UserJavascriptInterfaceBase.l(this.argument, (BrazeUser) obj);
            case 16:
                return UserJavascriptInterfaceBase.n(this.argument, (BrazeUser) obj);
            case 17:
                return UserJavascriptInterfaceBase.i(this.argument, (BrazeUser) obj);
            case 18:
                return UserJavascriptInterfaceBase.u(this.argument, (BrazeUser) obj);
            case 19:
                return UserJavascriptInterfaceBase.p(this.argument, (BrazeUser) obj);
            case 20:
                return UserJavascriptInterfaceBase.k(this.argument, (BrazeUser) obj);
            case 21:
                return UserJavascriptInterfaceBase.a(this.argument, (BrazeUser) obj);
            case 22:
                return UserJavascriptInterfaceBase.j(this.argument, (BrazeUser) obj);
            case 23:
                return UserJavascriptInterfaceBase.e(this.argument, (BrazeUser) obj);
            case 24:
                return UserJavascriptInterfaceBase.h(this.argument, (BrazeUser) obj);
            case 25:
                SemanticsPropertyReceiver iconReceiver = (SemanticsPropertyReceiver) obj;
                String iconDescription = this.argument;
                Modifier modifier = IconKt.a;
                SemanticsPropertiesKt.setContentDescription(iconReceiver, iconDescription);
                SemanticsPropertiesKt.setRole_kuIjeqM(iconReceiver, Role.Companion.getImage_o7Vup1c());
                return Unit.INSTANCE;
            case 26: {
                float sliderDimension = SliderKt.a;
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.argument);
                return Unit.INSTANCE;
            }
            case 27: {
                float sliderDimension = SliderKt.a;
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.argument);
                return Unit.INSTANCE;
            }
            case 28:
                SemanticsPropertyReceiver errorReceiver = (SemanticsPropertyReceiver) obj;
                String errorMessage = this.argument;
                String textFieldId = TextFieldImplKt.TextFieldId;
                // error() marks the node as being in an error state, with the stored string as the
                // message accessibility services read out.
                SemanticsPropertiesKt.error(errorReceiver, errorMessage);
                return Unit.INSTANCE;
            default:
                // Every caseIndex outside 0 to 28 reaches here, so the argument must then be a
                // RunningDependencies; the stored string becomes the view id on its client context
                // recorder.
                RunningDependencies it = (RunningDependencies) obj;
                it.getClass();
                it.getClientContextRecorder().setViewId(this.argument);
                return Unit.INSTANCE;
        }
    }
}
