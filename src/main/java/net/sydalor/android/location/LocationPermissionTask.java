/*
 * Callbacks for UtilityMapLocationPermissionHandler, selected by kind. Kind 0 builds a
 * FeedActivityLocationGetter from the handler and its location client, passing the handler in two
 * positions. Any other kind checks location permissions on the handler's context and passes the
 * result to the handler's pending onPermissionResult callback, if one is set. It then clears that
 * callback and returns Unit.
 */
package net.sydalor.android.location;

import com.elnefen.android.hub.androidutils.permissions.PermissionsKt;
import com.torneren.android.app.feed.views.utilitymap.permission.UtilityMapLocationPermissionHandler;
import com.torneren.android.app.utils.location.FeedActivityLocationGetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationPermissionTask implements Function0 {
	public final int kind;
    public final UtilityMapLocationPermissionHandler handler;
    
    public LocationPermissionTask(UtilityMapLocationPermissionHandler handler, final int kind) {
    	this.kind = kind;
        this.handler = handler;
    }
    
    @Override
    public final Object invoke() {
    	UtilityMapLocationPermissionHandler handler = this.handler;
    	switch (kind) {
    		case 0:
    			return new FeedActivityLocationGetter(handler, handler.locationClient, handler);
    		default:
    			// Permissions are checked even when no callback is pending.
    			boolean hasLocationPermissions = PermissionsKt.hasLocationPermissions(handler.context);
			Function1 permissionCallback = handler.onPermissionResult;
			// With no pending callback, nothing is delivered and the clearing below has no effect.
			if (permissionCallback != null) {
				permissionCallback.invoke(hasLocationPermissions);
			}

			// The callback is delivered only once
			handler.onPermissionResult = null;
			return Unit.INSTANCE;
    	}
    }
}
