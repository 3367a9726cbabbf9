/*
 * Immutable pair of a map coordinate and a radius; the radius is a boxed Double and may be null.
 */
package net.sydalor.android.ip;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngRadius {
    public final LatLng latLng;
    public final Double radius;

    public LatLngRadius(LatLng latLng, Double radius) {
        this.latLng = latLng;
        this.radius = radius;
    }
}
