package app.settings;

import kotlin.NoWhenBranchMatchedException;
import net.sydalor.android.util.MessageFormatter;

public abstract class OmidScriptUrls {
    /**
     * Builds the OMID script URL with cid and pid appended. i must be 1 or 2. A value of 0 throws
     * NullPointerException, and any other value throws NoWhenBranchMatchedException. z changes only the
     * script chosen for i = 1.
     */
    public static final String buildOmidScriptUrl(int i, String str, boolean z, String str2) {
        String url;
        if (z) {
            if (i == 0) {
                throw null;
            } else {
                int i2 = i - 1;
                if (i2 == 0) {
                    url = MessageFormatter.concat("//cd.content-cdn.example/player.omid.js?cid=", str, "&pid=", str2);
                } else if (i2 == 1) {
                    url = MessageFormatter.concat("//cd.video-cdn.example/video.playspace.omid.js?cid=", str, "&pid=", str2);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        } else if (i == 0) {
            throw null;
        } else {
            int i5 = i - 1;
            if (i5 == 0) {
                url = MessageFormatter.concat("//cd.video-cdn.example/video.player.omid.js?cid=", str, "&pid=", str2);
            } else if (i5 == 1) {
                url = MessageFormatter.concat("//cd.video-cdn.example/video.playspace.omid.js?cid=", str, "&pid=", str2);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return url;
    }
}
