/*
 * Supplies marker info windows: getInfoWindow returns null, so the map keeps its default frame and
 * asks getInfoContents, which inflates a layout and fills its text view with the marker's title
 * and snippet rendered as HTML.
 */
package net.sydalor.android.maps;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.R;
import com.google.maps.android.data.Renderer;

public final class FeatureInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public final Renderer renderer;

    public FeatureInfoWindowAdapter(Renderer renderer) {
        this.renderer = renderer;
    }

    // Shows the title and, if present, the snippet on a second line.
    @Override // com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
    public final View getInfoContents(Marker marker) {
        String title = marker.getTitle();
        // A marker without a title gets null here, which leaves the map's default contents in
        // place.
        if (title != null) {
            Renderer renderer = this.renderer;
            View inflate = LayoutInflater.from(renderer.l).inflate(R.layout.amu_info_window, (ViewGroup) null);
            TextView window = (TextView) inflate.findViewById(R.id.window);
            StringBuilder text = new StringBuilder(title);
            String snippet = marker.getSnippet();
            if (snippet != null) {
                // The parts are joined as HTML without escaping, so "<br>" becomes a line break
                // and any tags in the title or snippet are rendered; title "Pier" with snippet
                // "Open" shows as two lines.
                text.append("<br>");
                text.append(snippet);
            }
            window.setText(Html.fromHtml(text.toString()));
            return inflate;
        }
        return null;
    }

    @Override // com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
    public final View getInfoWindow(Marker marker) {
        return null;
    }
}
