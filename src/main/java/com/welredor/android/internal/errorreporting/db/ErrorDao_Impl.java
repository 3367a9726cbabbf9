/*
 * Room-backed storage for reported errors in the errors table. Single writes, updates and deletes
 * are handed to DBUtil.performSuspending as suspending operations, while the full and unpublished
 * error lists are exposed as Flows that re-run their query whenever the errors table changes.
 * Culling and reporting runs the inherited ErrorDao logic inside one database transaction, reached
 * through a static bridge because the transaction callback cannot call super itself.
 */
package com.welredor.android.internal.errorreporting.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.welredor.android.internal.errorreporting.db.model.ErrorEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.sydalor.android.adapter.ErrorEntityAdapter;
import net.sydalor.android.mapper.StringMapper;
import net.sydalor.android.query.DateQuery;
import net.sydalor.android.strings.LogUtils;
import net.sydalor.android.tracking.ActionDispatcher;
import net.sydalor.android.transaction.CullTransaction;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ErrorDao_Impl extends ErrorDao {
  public final RoomDatabase __db;

  public final ErrorEntityAdapter __errorEntityAdapter;

  public ErrorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    __errorEntityAdapter = new ErrorEntityAdapter(5);
  }

  // Lets the transaction callback run the inherited implementation.
  public static Object superCullAndAttemptToReportError(ErrorDao_Impl impl, ErrorEntity error, Date from,
      int count, Continuation continuation) {
    return impl.super$cullAndAttemptToReportError(error, from, count, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed for this DAO, so Room receives an empty list.
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Object reportError(final ErrorEntity error, final Continuation<? super Long> continuation) {
    final ActionDispatcher dispatcher = new ActionDispatcher(24, this, error);
    // Runs as a write, not read-only, inside a transaction, suspending the caller until the
    // dispatcher's work finishes and delivering the result through the continuation.
    return DBUtil.performSuspending(__db, false, true, dispatcher, continuation);
  }

  @Override
  public Object setPublished(final long[] ids, final Continuation<? super Unit> continuation) {
    final StringBuilder builder = LogUtils.stringBuilder("\n        UPDATE errors SET isPublished = 1\n        WHERE id IN (");
    // Adds one ? placeholder per id, comma-separated; for three ids the clause becomes IN (?,?,?),
    // so the ids passed along with the SQL line up one-to-one with the placeholders.
    StringUtil.appendPlaceholders(builder, ids.length);
    final String sql = builder.append(")").append("\n").append("        ").toString();
    final ActionDispatcher dispatcher = new ActionDispatcher(sql, ids);
    return DBUtil.performSuspending(__db, false, true, dispatcher, continuation);
  }

  @Override
  public Object cullAndAttemptToReportError(final ErrorEntity error, final Date from,
      final int count, final Continuation<? super Long> continuation) {
    final CullTransaction transaction = new CullTransaction(count, 3, this, error, from);
    // The culling and the report happen in one transaction, so a failure partway through leaves
    // neither applied.
    return DBUtil.performInTransactionSuspending(__db, transaction, continuation);
  }

  @Override
  public Flow<List<ErrorEntity>> allErrors() {
    final String[] tables = {"errors"};
    final StringMapper mapper = new StringMapper(25);
    // Passing the errors table lets Room re-emit the list whenever that table is written, and each
    // query run happens inside a transaction.
    return FlowUtil.createFlow(__db, true, tables, mapper);
  }

  @Override
  public Flow<List<ErrorEntity>> unpublishedErrors() {
    final String[] tables = {"errors"};
    final StringMapper mapper = new StringMapper(24);
    return FlowUtil.createFlow(__db, true, tables, mapper);
  }

  @Override
  public Object countErrors(final Date until, final Continuation<? super Integer> continuation) {
    final DateQuery query = new DateQuery(0, until);
    // Counting only reads, so it is flagged read-only and skips the transaction that the write
    // operations use.
    return DBUtil.performSuspending(__db, true, false, query, continuation);
  }

  @Override
  public Object deleteAllErrors(final Continuation<? super Unit> continuation) {
    final StringMapper mapper = new StringMapper(23);
    return DBUtil.performSuspending(__db, false, true, mapper, continuation);
  }

  @Override
  public Object dropErrors(final Date timestamp, final Continuation<? super Unit> continuation) {
    final DateQuery query = new DateQuery(1, timestamp);
    return DBUtil.performSuspending(__db, false, true, query, continuation);
  }

  // Java forbids super in a static method, so this private instance method performs the super call
  // on behalf of superCullAndAttemptToReportError.
  private Object super$cullAndAttemptToReportError(ErrorEntity error, Date from, int count,
      Continuation continuation) {
    return super.cullAndAttemptToReportError(error, from, count, continuation);
  }
}
