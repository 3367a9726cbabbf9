/*
 * Boolean filters over preload statuses, HTTP header entries and names, MIME type strings,
 * reflected classes and media metadata entries, with the integer kind choosing which test apply
 * runs. Each case casts its input to the type it expects, so a caller must pair a kind with
 * matching inputs or apply throws ClassCastException. Several cases pick out metadata with fixed
 * identifiers: ID3 comment and internal frames named iTunSMPB, HLS transport stream timestamps,
 * TXXX and TLEN frames, and MP4 auxiliary track keys. Any kind other than 0 to 15 uses the
 * auxiliary track map test.
 */
package net.sydalor.android.player;

import android.text.TextUtils;

import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.extractor.GaplessInfoHolder;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.mp4.Mp4Extractor;

import com.google.common.base.Ascii;
import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

import net.sydalor.android.http.headers.HeaderFilters;

import java.util.Map;
import java.util.regex.Pattern;

public final class MetadataFilter implements Predicate {
    public final int kind;

    public MetadataFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object input) {
        boolean defaultResult = false;
        boolean result;
        switch (this.kind) {
            case 0:
                result = defaultResult;
                // Matches only statuses whose stage is exactly Integer.MIN_VALUE. Any other stage,
                // including other negative values, gives false.
                if (((DefaultPreloadManager.PreloadStatus)input).stage == Integer.MIN_VALUE) {
                    result = true;
                }

                return result;
            case 1:
                return HeaderFilters.accept((Map.Entry)input);
            case 2:
                return HeaderFilters.accept((String)input);
            case 3:
                result = defaultResult;
                // Keeps map entries that have a non-null key. A null entry itself throws
                // NullPointerException rather than returning false.
                if (((Map.Entry)input).getKey() != null) {
                    result = true;
                }

                return result;
            case 4:
                result = defaultResult;
                // The only test is nullness, so an empty string passes.
                if (((String)input) != null) {
                    result = true;
                }

                return result;
            case 5:
                // Accepts a MIME type unless it is null or empty, or after lowercasing contains
                // text (other than text/vtt), html or xml. For example, video/mp4 and text/vtt
                // pass. text/plain and text/html fail at the text check, and application/xml fails
                // at the xml check.
                String mt = (String)input;
                result = defaultResult;
                if (mt != null) {
                    // Lowercasing first makes every substring check case-insensitive, so Text/VTT
                    // is treated as text/vtt.
                    mt = Ascii.toLowerCase(mt);
                    if (!TextUtils.isEmpty(mt)) {
                        if (mt.contains("text")) {
                            result = defaultResult;
                            if (!mt.contains("text/vtt")) {
                                return result;
                            }
                        }

                        result = defaultResult;
                        if (mt.contains("html")) {
                            return result;
                        }

                        result = defaultResult;
                        if (mt.contains("xml")) {
                            return result;
                        }

                        result = true;
                        return result;
                    }
                }

                return result;
            case 6:
                return ((ClassPath.ClassInfo)input).isTopLevel();
            case 7:
                return ((Class)input).isInterface();
            case 8:
                {
                    Pattern pattern = GaplessInfoHolder.a;
                    // Only the description is compared; the frame's language and text do not
                    // affect the result.
                    return ((CommentFrame)input).description.equals("iTunSMPB");
                }
            case 9:
                {
                    Pattern pattern = GaplessInfoHolder.a;
                    result = defaultResult;
                    // Unlike case 8, both the domain and the description must match exactly.
                    if (((InternalFrame)input).domain.equals("com.apple.iTunes")) {
                        result = defaultResult;
                        if (((InternalFrame)input).description.equals("iTunSMPB")) {
                            result = true;
                        }
                    }

                    return result;
                }
            case 10:
                {
                    HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry)input;
                    int[] values = DefaultHlsExtractorFactory.f;
                    // XOR with true negates the emptiness test, so only entries with at least one
                    // variant info pass.
                    return hlsTrackMetadataEntry.variantInfos.isEmpty() ^ true;
                }
            case 11:
                return ((PrivFrame)input).owner.equals("com.apple.streaming.transportStreamTimestamp");
            case 12:
                // Cases 12 and 13 match on the frame ID alone, so every TXXX or TLEN frame passes
                // whatever value it carries.
                return ((TextInformationFrame)input).id.equals("TXXX");
            case 13:
                return ((TextInformationFrame)input).id.equals("TLEN");
            case 14:
                {
                    int flag = Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS;
                    // Cases 14, 15 and the default compare the whole mdta key, so a key that only
                    // shares the auxiliary.tracks prefix does not match.
                    return ((MdtaMetadataEntry)input).key.equals("auxiliary.tracks.interleaved");
                }
            case 15:
                {
                    int flag = Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS;
                    return ((MdtaMetadataEntry)input).key.equals("auxiliary.tracks.offset");
                }
            default:
                {
                    int flag = Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS;
                    return ((MdtaMetadataEntry)input).key.equals("auxiliary.tracks.map");
                }
        }
    }
}
