/*
 * Runs one of two actions chosen by variant. Variant 0 updates one events row through the
 * SQLiteConnection it is given. Any other variant records activity on a tracker and then sets a
 * video duration. The three fields are untyped, and each branch casts them to what it expects.
 */
package net.sydalor.android.welredor3;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.welredor.android.common.room.converters.DateConverter;
import com.welredor.android.internal.ActivityTrackerSyntax;
import com.welredor.android.internal.VideoTrackerSyntax;
import com.welredor.android.internal.VideoTrackerSyntax$DefaultImpls$1;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WelredorEventAction implements Function1 {
    // 0: updates an event row, otherwise: tracks activity and sets a video duration
    public final int variant;
    /**
     * Holds the id string in variant 0 and the tracker in other variants.
     */
    public final Object first;
    /**
     * Holds the Date in variant 0 and the video tracker in other variants.
     */
    public final Object second;
    /**
     * Holds the row id in variant 0 and the duration in other variants.
     */
    public final long number;

    public WelredorEventAction(Object first, Object second, long number, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                {
                    String welredorId = (String) this.first;
                    Date date = (Date) this.second;
                    long id = this.number;
                    // Placeholders are bound by 1-based position: 1 welredorId, 2 time, 3 id.
                    // Reordering the SQL needs matching bind changes.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("\n        UPDATE events\n        SET welredorId = ?, time = ?\n        WHERE id = ?\n        ");
                    try {
                        // A null id is stored as SQL NULL instead of being passed to bindText.
                        if (welredorId == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, welredorId);
                        }
                        // The converter can return null, and that case is bound as NULL in the
                        // time column.
                        Long timestamp = DateConverter.dateToTimestamp(date);
                        if (timestamp == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindLong(2, timestamp.longValue());
                        }
                        statement.bindLong(3, id);
                        // A single step runs the UPDATE; this branch returns null, while the other
                        // returns Unit.
                        statement.step();
                        return null;
                    } finally {
                        // Closing in finally releases the statement even when a bind or the step
                        // throws.
                        statement.close();
                    }
                }
            default:
                {
                    // The cast value is stored as ActivityTrackerSyntax, so VideoTrackerSyntax is
                    // assignable to it and trackActivity is called through that type.
                    ActivityTrackerSyntax tracker = (VideoTrackerSyntax) this.first;
                    VideoTrackerSyntax$DefaultImpls$1 videoTracker = (VideoTrackerSyntax$DefaultImpls$1) this.second;
                    tracker.trackActivity();
                    // The stored number supplies the duration, after the activity has been
                    // tracked.
                    videoTracker.c.setDuration(this.number);
                    return Unit.INSTANCE;
                }
        }
    }
}
