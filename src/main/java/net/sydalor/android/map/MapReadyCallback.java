/*
 * Receives the ready map from the Maps SDK and hands it to one of two owners chosen by kind: 0 a
 * utility map view holder, any other kind the map view. Each owner gets the map in its field
 * before its setup methods run, since those methods work on that field.
 */
package net.sydalor.android.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.torneren.android.app.customview.map.HTVMapView;
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder;

import org.koin.core.component.KoinComponent;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final int kind;
    public final KoinComponent component;

    public MapReadyCallback(KoinComponent koinComponent, int i) {
        this.kind = i;
        this.component = koinComponent;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        switch (this.kind) {
            case 0: {
                UtilityMapViewHolder holder = (UtilityMapViewHolder) this.component;
                holder.googleMap = googleMap;
                holder.setupMap();
                return;
            }
            default: {
                HTVMapView mapView = (HTVMapView) this.component;
                mapView.googleMap = googleMap;
                // Set before configureMap and refreshMap run, so either of them may still change
                // it.
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mapView.configureMap();
                mapView.refreshMap();
                return;
            }
        }
    }
}
