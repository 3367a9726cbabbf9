/*
 * Returns the result of one argument-free static call on a Braze utility class, chosen by the kind
 * set at construction. Nothing is cached, so each invoke repeats the call. The kinds run in
 * groups: 0 for PackageUtils, 1 to 8 for PermissionUtils, 9 to 13 for ReflectionUtils, 14 for
 * StringUtils, 15 to 20 for ValidationUtils, 21 to 24 for WebContentUtils, and 25 onward for b_2
 * and c_2.
 */
package net.sydalor.android.dispatch11;

import com.braze.support.PackageUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.StringUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;

import kotlin.jvm.functions.Function0;

public final class UtilsSupplier implements Function0 {
    public final int kind;

    /**
     * Any int is accepted. Values outside 0 to 28 are not rejected but map to the default branch.
     */
    public UtilsSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PackageUtils.a();
            case 1:
                return PermissionUtils.g();
            case 2:
                return PermissionUtils.b();
            case 3:
                return PermissionUtils.a();
            case 4:
                return PermissionUtils.h();
            case 5:
                return PermissionUtils.d();
            case 6:
                return PermissionUtils.e();
            case 7:
                return PermissionUtils.k();
            case 8:
                return PermissionUtils.i();
            case 9:
                return ReflectionUtils.e();
            case 10:
                return ReflectionUtils.g();
            case 11:
                return ReflectionUtils.b();
            case 12:
                return ReflectionUtils.c();
            case 13:
                return ReflectionUtils.f();
            case 14:
                return StringUtils.b();
            case 15:
                return ValidationUtils.j();
            case 16:
                return ValidationUtils.g();
            case 17:
                return ValidationUtils.h();
            case 18:
                return ValidationUtils.b();
            case 19:
                return ValidationUtils.e();
            case 20:
                return ValidationUtils.k();
            case 21:
                return WebContentUtils.f();
            case 22:
                return WebContentUtils.a();
            case 23:
                return WebContentUtils.i();
            case 24:
                return WebContentUtils.j();
            case 25:
                return com.braze.support.b_2.a();
            case 26:
                return com.braze.support.c_2.b();
            case 27:
                return com.braze.support.c_2.a();
            case 28:
                return com.braze.support.c_2.c();
            // Kind 29, and every kind above 28 or below 0, calls c_2.d.
            default:
                return com.braze.support.c_2.d();
        }
    }
}
