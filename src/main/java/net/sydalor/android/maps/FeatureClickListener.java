/*
 * Forwards clicks on map markers, polygons and polylines to one Layer.OnFeatureClickListener,
 * turning the clicked map object into a Feature through the Renderer. All three handlers follow
 * the same order: try renderer.e on the object, then renderer.d, and otherwise pass renderer.f of
 * the object back into e. The first lookup that is not null wins, and each click makes exactly one
 * listener call.
 */
package net.sydalor.android.maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.Layer;
import com.google.maps.android.data.Renderer;

import java.text.DecimalFormat;

public final class FeatureClickListener implements GoogleMap.OnPolygonClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnPolylineClickListener {
    public final Layer.OnFeatureClickListener listener;
    public final Renderer renderer;

    public FeatureClickListener(Renderer renderer, Layer.OnFeatureClickListener onFeatureClickListener) {
        this.renderer = renderer;
        this.listener = onFeatureClickListener;
    }

    // Resolves the clicked map object to its feature, falling back to the container's feature.
    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        DecimalFormat decimalFormat = Renderer.u;
        Renderer renderer = this.renderer;
        // When e matches, it is called twice: once for the test and once for the value.
        if (renderer.e(marker) != null) {
            Feature e = renderer.e(marker);
            Layer.OnFeatureClickListener onFeatureClickListener = this.listener;
            onFeatureClickListener.onFeatureClick(e);
            // Returning false lets the map carry on with its default marker handling, such as
            // opening the info window, after the listener has run.
            return false;
        } else if (renderer.d(marker) != null) {
            this.listener.onFeatureClick(renderer.d(marker));
            return false;
        } else {
            Layer.OnFeatureClickListener onFeatureClickListener2 = this.listener;
            // This step passes e's result for f's output straight to the listener, so the listener
            // sees null when that lookup finds nothing.
            onFeatureClickListener2.onFeatureClick(renderer.e(renderer.f(marker)));
            return false;
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnPolygonClickListener
    public final void onPolygonClick(Polygon polygon) {
        DecimalFormat decimalFormat = Renderer.u;
        Renderer renderer = this.renderer;
        // Same lookup order as for markers; polygon clicks have no return value to control default
        // handling.
        if (renderer.e(polygon) != null) {
            Feature e = renderer.e(polygon);
            this.listener.onFeatureClick(e);
        } else if (renderer.d(polygon) != null) {
            this.listener.onFeatureClick(renderer.d(polygon));
        } else {
            Layer.OnFeatureClickListener onFeatureClickListener = this.listener;
            onFeatureClickListener.onFeatureClick(renderer.e(renderer.f(polygon)));
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnPolylineClickListener
    public final void onPolylineClick(Polyline polyline) {
        DecimalFormat decimalFormat = Renderer.u;
        Renderer renderer = this.renderer;
        // Polylines use the identical lookup order.
        if (renderer.e(polyline) != null) {
            Feature e = renderer.e(polyline);
            this.listener.onFeatureClick(e);
        } else if (renderer.d(polyline) != null) {
            this.listener.onFeatureClick(renderer.d(polyline));
        } else {
            Layer.OnFeatureClickListener onFeatureClickListener = this.listener;
            onFeatureClickListener.onFeatureClick(renderer.e(renderer.f(polyline)));
        }
    }
}
