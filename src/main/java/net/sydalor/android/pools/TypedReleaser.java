/*
 * A ResourceReleaser that hands a value back to one of three owners chosen by kind. Kind 0
 * decreases a BitmapCounter and recycles the Bitmap, kind 1 returns a byte array to a
 * FlexByteArrayPool, and other kinds release the SharedByteArray's d field.
 */
package net.sydalor.android.pools;

import android.graphics.Bitmap;

import com.facebook.common.references.ResourceReleaser;
import com.facebook.imagepipeline.memory.BitmapCounter;
import com.facebook.imagepipeline.memory.FlexByteArrayPool;
import com.facebook.imagepipeline.memory.SharedByteArray;

public final class TypedReleaser implements ResourceReleaser {
    public final Object target;
    public final int kind;

    public TypedReleaser(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void release(Object value) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                BitmapCounter counter = (BitmapCounter)obj;
                Bitmap bitmap = (Bitmap) value;
                try {
                    counter.decrease(bitmap);
                } finally {
                    bitmap.recycle();
                }
                break;
            case 1:
                FlexByteArrayPool pool = (FlexByteArrayPool)obj;
                byte[] bArr = (byte[]) value;
                pool.release(bArr);
                break;
            default:
                SharedByteArray sharedByteArray = (SharedByteArray)obj;
                // The value argument is ignored on this path.
                sharedByteArray.d.release();
        }
    }


}
