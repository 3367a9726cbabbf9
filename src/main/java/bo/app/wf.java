/*
 * Creates a vf for the given API key and endpoint, named by joining a fixed prefix, the key, a
 * dot, the endpoint and a cache file suffix that StringUtils derives from the context and two
 * cache values.
 */
package bo.app;

import android.content.Context;

import com.braze.support.StringUtils;

public abstract class wf {
    public static vf a(q5 params, String apiKey, String endpoint) {
        ah cacheParams = params.a;
        Context context = cacheParams.a;
        String bucketName = net.sydalor.android.s3.c_2.m("com.braze.tokenbucket.", apiKey, ".", endpoint, StringUtils.getCacheFileSuffix(context, cacheParams.e, cacheParams.f));
        return new vf(context, bucketName);
    }
}
