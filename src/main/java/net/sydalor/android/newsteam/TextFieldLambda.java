/*
 * Dispatches on a fixed kind to run one of many unrelated single-argument callbacks. These cover
 * Room queries on the tpd_usage table, text field semantics setup, a content resolver for secure
 * text fields, cursor moves and delete commands for key handling, rebuilding a scroller position
 * from a saved list, and link styling. Each caller creates an instance with its kind and must pass
 * the matching argument type, or the cast throws ClassCastException. Several kinds only cast their
 * argument and return Unit. Depending on kind, the result is Unit, null, a query result, or a
 * newly built object.
 */
package net.sydalor.android.newsteam;

import android.content.ContentResolver;
import android.content.Context;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.BasicSecureTextField_androidKt$DefaultContentResolverForSecureTextField$1$1;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.TextLinkScopeKt;
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.elnefen.magnumapi.network.model.content.support.AuthorStub;
import com.torneren.android.app.feed.views.newsteam.compose.NewsTeamComposeKt;
import com.welredor.android.common.room.converters.DateConverter;
import com.welredor.android.common.room.converters.MapStringToAnyConverter;
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Shared implementation of several single-argument lambdas, selected by kind.
 */
public final class TextFieldLambda implements Function1<Object, Object> {
    /**
     * Set once at construction. Kinds 0 through 28 have their own branches, and any other value
     * treats the argument as a SQLiteStatement.
     */
    public final int kind;

    public TextFieldLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                AuthorStub stub = (AuthorStub) obj;
                int stability = NewsTeamComposeKt.stability;
                // getClass only forces a null check, throwing NullPointerException for a null
                // author. No other work is done.
                stub.getClass();
                return Unit.INSTANCE;
            }
            case 1: {
                // Empties tpd_usage and returns null. The statement is closed in finally even if
                // step throws.
                SQLiteStatement deleteStatement = ((SQLiteConnection) obj).prepare("\n        DELETE FROM tpd_usage\n    ");
                try {
                    deleteStatement.step();
                } finally {
                    deleteStatement.close();
                }
                return null;
            }
            case 2: {
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("\n        SELECT COUNT(*) from tpd_usage \n        ");
                try {
                    // The fallback 0 applies only when step reports no row. The long count is cast
                    // to int, so a count beyond Integer.MAX_VALUE would wrap.
                    if (statement.step()) {
                        return Integer.valueOf((int) statement.getLong(0));
                    }
                } finally {
                    statement.close();
                }
                return 0;
            }
            case 3: {
                SQLiteStatement selectStatement = ((SQLiteConnection) obj).prepare("\n        SELECT * from tpd_usage \n        ORDER BY time ASC\n        ");
                try {
                    // Column positions are looked up by name once, before the loop, and a missing
                    // column throws at once rather than reading the wrong field.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "id");
                    int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "time");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "userId");
                    int segmentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "tpdSegments");
                    ArrayList entities = new ArrayList();
                    while (selectStatement.step()) {
                        long id = selectStatement.getLong(idIndex);
                        // Each nullable column is checked with isNull first. A null time reaches
                        // DateConverter as null rather than 0, and null userId or segment text is
                        // passed on as null.
                        entities.add(new ThirdPartyDataUsageEntity(id, DateConverter.fromTimestamp(selectStatement.isNull(timeIndex) ? null : Long.valueOf(selectStatement.getLong(timeIndex))), selectStatement.isNull(userIdIndex) ? null : selectStatement.getText(userIdIndex), MapStringToAnyConverter.fromFlattenedMap(selectStatement.isNull(segmentsIndex) ? null : selectStatement.getText(segmentsIndex))));
                    }
                    // Rows arrive in ascending time order as the query sorts them, and an empty
                    // table yields an empty list. The finally block closes the statement after the
                    // list is built.
                    return entities;
                } finally {
                    selectStatement.close();
                }
            }
            case 4:
                // Marks the field's semantics node with the password content type used by
                // autofill.
                SemanticsPropertiesKt.setContentType((SemanticsPropertyReceiver) obj, ContentType.Companion.getPassword());
                return Unit.INSTANCE;
            case 5: {
                // Wraps the context's ContentResolver in the library's default resolver object for
                // secure text fields.
                ContentResolver contentResolver = ((Context) obj).getContentResolver();
                return new BasicSecureTextField_androidKt$DefaultContentResolverForSecureTextField$1$1(contentResolver);
            }
            case 6: {
                // Kinds 6 to 9, 11 to 16 and 25 only cast their argument and return Unit. They act
                // as empty callbacks that still reject an argument of the wrong type.
                TextLayoutResult result = (TextLayoutResult) obj;
                int flag = BasicTextFieldKt.b;
                return Unit.INSTANCE;
            }
            case 7: {
                TextLayoutResult result = (TextLayoutResult) obj;
                int flag = BasicTextFieldKt.b;
                return Unit.INSTANCE;
            }
            case 8: {
                TextLayoutResult result = (TextLayoutResult) obj;
                int flag = BasicTextFieldKt.b;
                return Unit.INSTANCE;
            }
            case 9: {
                TextLayoutResult result = (TextLayoutResult) obj;
                int flag = BasicTextFieldKt.b;
                return Unit.INSTANCE;
            }
            case 10:
                // Unboxes and reboxes the Long, returning an equal value. A null argument throws
                // NullPointerException.
                return Long.valueOf(((Long) obj).longValue());
            case 11: {
                TextLayoutResult result = (TextLayoutResult) obj;
                return Unit.INSTANCE;
            }
            case 12: {
                TextLayoutResult result = (TextLayoutResult) obj;
                return Unit.INSTANCE;
            }
            case 13: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return Unit.INSTANCE;
            }
            case 14: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return Unit.INSTANCE;
            }
            case 15: {
                TextFieldValue value = (TextFieldValue) obj;
                return Unit.INSTANCE;
            }
            case 16: {
                TextFieldValue value = (TextFieldValue) obj;
                return Unit.INSTANCE;
            }
            // Kinds 17 and 18 move the cursor one step left or right within the prepared selection
            // and return Unit.
            case 17:
                ((TextFieldPreparedSelection) obj).moveCursorLeft();
                return Unit.INSTANCE;
            case 18:
                ((TextFieldPreparedSelection) obj).moveCursorRight();
                return Unit.INSTANCE;
            case 19: {
                BaseTextPreparedSelection selection = (TextFieldPreparedSelection) obj;
                // Distances are measured back from the selection end. With the end at 10 and the
                // preceding code point or emoji starting at 8, the command deletes 2 characters
                // before the cursor and none after. A result of -1 means nothing precedes, so null
                // is returned and no command is issued.
                int precedingCodePointOrEmojiStartIndex = selection.getPrecedingCodePointOrEmojiStartIndex();
                if (precedingCodePointOrEmojiStartIndex == -1) {
                    return null;
                }
                return new DeleteSurroundingTextCommand(TextRange.getEnd_impl(selection.getSelection_d9O1mEE()) - precedingCodePointOrEmojiStartIndex, 0);
            }
            case 20: {
                BaseTextPreparedSelection selection = (TextFieldPreparedSelection) obj;
                // Mirrors the previous case forward. With a next index of 12 and the end at 10,
                // the command deletes 2 characters after the cursor. A result of -1 yields null.
                int nextCharacterIndex = selection.getNextCharacterIndex();
                if (nextCharacterIndex == -1) {
                    return null;
                }
                return new DeleteSurroundingTextCommand(0, nextCharacterIndex - TextRange.getEnd_impl(selection.getSelection_d9O1mEE()));
            }
            case 21: {
                BaseTextPreparedSelection selection = (TextFieldPreparedSelection) obj;
                // Kinds 21 to 24 follow the same pattern for word and line boundaries. A null
                // offset means there is no boundary and yields null. Otherwise the distance from
                // the selection end becomes the before count (previous word, line start) or the
                // after count (next word, line end).
                Number previousWordOffset = selection.getPreviousWordOffset();
                if (previousWordOffset == null) {
                    return null;
                }
                return new DeleteSurroundingTextCommand(TextRange.getEnd_impl(selection.getSelection_d9O1mEE()) - previousWordOffset.intValue(), 0);
            }
            case 22: {
                BaseTextPreparedSelection selection = (TextFieldPreparedSelection) obj;
                Number nextWordOffset = selection.getNextWordOffset();
                if (nextWordOffset == null) {
                    return null;
                }
                return new DeleteSurroundingTextCommand(0, nextWordOffset.intValue() - TextRange.getEnd_impl(selection.getSelection_d9O1mEE()));
            }
            case 23: {
                BaseTextPreparedSelection selection = (TextFieldPreparedSelection) obj;
                Number lineStartByOffset = selection.getLineStartByOffset();
                if (lineStartByOffset == null) {
                    return null;
                }
                return new DeleteSurroundingTextCommand(TextRange.getEnd_impl(selection.getSelection_d9O1mEE()) - lineStartByOffset.intValue(), 0);
            }
            case 24: {
                BaseTextPreparedSelection selection = (TextFieldPreparedSelection) obj;
                Number lineEndByOffset = selection.getLineEndByOffset();
                if (lineEndByOffset == null) {
                    return null;
                }
                return new DeleteSurroundingTextCommand(0, lineEndByOffset.intValue() - TextRange.getEnd_impl(selection.getSelection_d9O1mEE()));
            }
            case 25: {
                TextFieldValue value = (TextFieldValue) obj;
                return Unit.INSTANCE;
            }
            case 26: {
                List list = (List) obj;
                TextFieldScrollerPosition.Companion companion = TextFieldScrollerPosition.Companion;
                // Element 1 holds the orientation flag and element 0 the initial offset, with true
                // mapping to Vertical. getClass only rejects a null flag. For example, [12.5f,
                // false] rebuilds a horizontal position at 12.5.
                Object obj2 = list.get(1);
                obj2.getClass();
                return new TextFieldScrollerPosition(((Boolean) obj2).booleanValue() ? Orientation.Vertical : Orientation.Horizontal, ((Float) list.get(0)).floatValue());
            }
            case 27: {
                AnnotatedString.Range it = (AnnotatedString.Range) obj;
                // A range carrying a LinkAnnotation with non-empty styles yields itself plus a
                // second range with the same start and end holding the link's span style. Any
                // other range comes back alone in a one-element list.
                if (it.getItem() instanceof LinkAnnotation) {
                    LinkAnnotation link = (LinkAnnotation) it.getItem();
                    link.getClass();
                    if (!TextLinkScopeKt._access$isNullOrEmpty(link.getStyles())) {
                        LinkAnnotation annotation = (LinkAnnotation) it.getItem();
                        annotation.getClass();
                        TextLinkStyles styles = annotation.getStyles();
                        SpanStyle spanStyle;
                        // When the styles or their base style are null, a SpanStyle built from
                        // zero and null arguments is used instead, so a styled link always gets
                        // its extra range.
                        if (styles == null || (spanStyle = styles.getStyle()) == null) {
                            spanStyle = new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                    null, null, null, null, 65535, null);
                        }
                        return CollectionsKt__CollectionsKt.arrayListOf(new AnnotatedString.Range[]{it, new AnnotatedString.Range(spanStyle, it.getStart(), it.getEnd())});
                    }
                }
                return CollectionsKt__CollectionsKt.arrayListOf(new AnnotatedString.Range[]{it});
            }
            // Tags the semantics node with the link test marker property, using Unit as its value.
            case 28:
                ((SemanticsPropertyReceiver) obj).set(SemanticsProperties.INSTANCE.getLinkTestMarker(), Unit.INSTANCE);
                return Unit.INSTANCE;
            // Any kind without its own branch, such as 29 and above, only null-checks a
            // SQLiteStatement argument and returns Unit.
            default:
                ((SQLiteStatement) obj).getClass();
                return Unit.INSTANCE;
        }
    }
}
