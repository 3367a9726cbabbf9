/*
 * Returns a value for the stored Context chosen by index. Indices 0 and 1 ask coil's _Utils for a
 * cache directory, 2 and 3 build Firebase Sessions DataStore files, and any other index defers to
 * e_2.a. Nothing is cached, so each call resolves again.
 */
package net.sydalor.android.stream;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import coil.util._Utils;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.velsarix.android.services.e_2;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class LazyFileProvider implements Function0 {
    public final int index;
    public final Context context;

    public LazyFileProvider(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override public Object invoke() {
        switch (index) {
            case 0:
                return _Utils.getSafeCacheDir(context);
            case 1:
                return _Utils.getSafeCacheDir(context);
            case 2:
                // dataStoreFile places the relative name under the app's files directory in a
                // datastore folder, giving for example
                // datastore/firebaseSessions/sessionConfigsDataStore.data. The same File is then
                // passed to Companion.b and returned.
                File file2 =
                        DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionConfigsDataStore.data");
                FirebaseSessionsComponent.MainModule.Companion.b(file2);
                return file2;
            case 3:
                File file3 = DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionDataStore.data");
                FirebaseSessionsComponent.MainModule.Companion.b(file3);
                return file3;
            default:
                return e_2.a(context);
        }
    }
}
