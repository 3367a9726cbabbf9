/*
 * Bundles several unrelated callback behaviours in one final class. The int kind of an instance
 * decides what zza_4 and getFlag do, and the other methods behave the same for every instance.
 * zza_4 turns an IBinder into a creator interface, loadFinalizerClass looks up a class,
 * assertEqualTypeConstructors checks Kotlin type constructors for equality, getAdapterStatusMap
 * builds a status map, test accepts everything and getFlag returns one typed value per kind.
 * Shared instances for kinds 3, 4, 5 and 8 through 29 are created once in the static initializer.
 * A second constructor builds a kind 6 instance from a zzeu argument that it does not keep.
 */
package net.sydalor.android.ads2;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.internal.client.zzci;
import com.google.android.gms.ads.internal.client.zzeu;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.internal.ads.zzbyw;
import com.google.android.gms.internal.ads.zzbzd;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpi;
import com.google.android.gms.internal.measurement.zzqa;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzrk;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.common.base.FinalizableReferenceQueue;

import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedureCallbacks;

import net.sydalor.android.adapter.MobileAdsAdapter;
import net.sydalor.android.loader.BinderCreator;
import net.sydalor.android.bridge.ValueSupplier;

// Shared callback implementation; the kind of each instance selects which behaviour it provides.
public final class AdsBinderFactory implements Predicate, TypeCheckingProcedureCallbacks, zzq, InitializationStatus, BinderCreator, ValueSupplier {
   /**
    * Each field holds the shared instance whose kind equals its suffix, so kind12.getFlag() takes
    * the kind 12 branch.
    */
   public static final AdsBinderFactory kind10;
   public static final AdsBinderFactory kind11;
   public static final AdsBinderFactory kind12;
   public static final AdsBinderFactory kind13;
   public static final AdsBinderFactory kind14;
   public static final AdsBinderFactory kind15;
   public static final AdsBinderFactory kind16;
   public static final AdsBinderFactory kind17;
   public static final AdsBinderFactory kind18;
   public static final AdsBinderFactory kind19;
   public static final AdsBinderFactory kind20;
   public static final AdsBinderFactory kind21;
   public static final AdsBinderFactory kind22;
   public static final AdsBinderFactory kind23;
   public static final AdsBinderFactory kind24;
   public static final AdsBinderFactory kind25;
   public static final AdsBinderFactory kind26;
   public static final AdsBinderFactory kind27;
   public static final AdsBinderFactory kind28;
   public static final AdsBinderFactory kind29;
   public static final AdsBinderFactory kind3;
   public static final AdsBinderFactory kind4;
   public static final AdsBinderFactory kind5;
   public static final AdsBinderFactory kind8;
   public static final AdsBinderFactory kind9;
   /**
    * Set once at construction and read only by zza_4 and getFlag, where a kind without its own
    * case takes the default branch.
    */
   public final int kind;

   static {
      // Builds the shared instances in ascending kind order; kinds 6 and 7 get no shared field
      // here.
      AdsBinderFactory instance =  new AdsBinderFactory(3);
      kind3 =  instance;
      instance =  new AdsBinderFactory(4);
      kind4 =  instance;
      instance =  new AdsBinderFactory(5);
      kind5 =  instance;
      instance =  new AdsBinderFactory(8);
      kind8 =  instance;
      instance =  new AdsBinderFactory(9);
      kind9 =  instance;
      instance =  new AdsBinderFactory(10);
      kind10 =  instance;
      instance =  new AdsBinderFactory(11);
      kind11 =  instance;
      instance =  new AdsBinderFactory(12);
      kind12 =  instance;
      instance =  new AdsBinderFactory(13);
      kind13 =  instance;
      instance =  new AdsBinderFactory(14);
      kind14 =  instance;
      instance =  new AdsBinderFactory(15);
      kind15 =  instance;
      instance =  new AdsBinderFactory(16);
      kind16 =  instance;
      instance =  new AdsBinderFactory(17);
      kind17 =  instance;
      instance =  new AdsBinderFactory(18);
      kind18 =  instance;
      instance =  new AdsBinderFactory(19);
      kind19 =  instance;
      instance =  new AdsBinderFactory(20);
      kind20 =  instance;
      instance =  new AdsBinderFactory(21);
      kind21 =  instance;
      instance =  new AdsBinderFactory(22);
      kind22 =  instance;
      instance =  new AdsBinderFactory(23);
      kind23 =  instance;
      instance =  new AdsBinderFactory(24);
      kind24 =  instance;
      instance =  new AdsBinderFactory(25);
      kind25 =  instance;
      instance =  new AdsBinderFactory(26);
      kind26 =  instance;
      instance =  new AdsBinderFactory(27);
      kind27 =  instance;
      instance =  new AdsBinderFactory(28);
      kind28 =  instance;
      instance =  new AdsBinderFactory(29);
      kind29 =  instance;
   }

   public AdsBinderFactory(int kind) {
      this.kind =  kind;
   }

   /**
    * The source argument is not stored and kind is fixed at 6, so both zza_4 and getFlag take
    * their default branches for such an instance.
    */
   public AdsBinderFactory(zzeu source) {
      this.kind =  6;
   }

   /**
    * Never returns normally: it always throws IllegalArgumentException, and index picks both the
    * parameter name and the method name for the message. For example, index 4 gives 'b' of
    * assertEqualTypeConstructors, index 3 falls to the default 'a' with the same method, and index
    * 0 gives 'a' of assertEqualTypes.
    */
   public static void throwNotNullViolation(int index) {
      Object[] args =  new Object[3];
      // Chooses the parameter name; unlisted indices such as 0 and 3 use 'a'.
      switch(index) {
      case 1:
      case 4:
         args[0] = "b";
         break;
      case 2:
      case 7:
         args[0] = "typeCheckingProcedure";
         break;
      case 5:
      case 10:
         args[0] = "subtype";
         break;
      case 6:
      case 11:
         args[0] = "supertype";
         break;
      case 8:
         args[0] = "type";
         break;
      case 9:
         args[0] = "typeProjection";
         break;
      default:
         args[0] = "a";
      }

      // The class path is written with slashes and goes into the message unchanged.
      args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
      // Chooses the method name; indices 0, 1 and 2 and any other unlisted index fall to
      // assertEqualTypes.
      switch(index) {
      case 3:
      case 4:
         args[2] = "assertEqualTypeConstructors";
         break;
      case 5:
      case 6:
      case 7:
         args[2] = "assertSubtype";
         break;
      case 8:
      case 9:
         args[2] = "capture";
         break;
      case 10:
      case 11:
         args[2] = "noCorrespondingSupertype";
         break;
      default:
         args[2] = "assertEqualTypes";
      }

      // The three placeholders take args in order: parameter, class, method.
      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
      IllegalArgumentException exception = new IllegalArgumentException(message);
      throw exception;
   }

   @Override
   public Object zza_4(Object value) {
      // Kinds 3 and 4 hand the binder to zzbzd.zzb and zzbyw.zzb. Every other kind, including 5
      // and the zzeu-built 6, resolves it as the IAdPreloaderCreator interface.
      switch (this.kind) {
         case 3:
            return zzbzd.zzb((IBinder) value);
         case 4:
            return zzbyw.zzb((IBinder) value);
         default: {
            IBinder binder = (IBinder) value;
            // A null binder yields null, and no wrapper is built.
            if (binder == null) {
               return null;
            }
            // If an object in this process was attached to the binder under this descriptor,
            // queryLocalInterface returns it. That object is reused when it is a zzci; otherwise a
            // new zzci is built around the raw binder.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
            return local instanceof zzci ? (zzci) local : new zzci(binder);
         }
      }
   }

   @Override
   public Class loadFinalizerClass() {
      // Stays null unless the system loader finds the class, so every failure path returns null to
      // the caller.
      Class finalizerClass = null;
      ClassLoader systemClassLoader;
      try {
         // A SecurityException here is logged at info level through FinalizableReferenceQueue's
         // logger and ends the lookup with null.
         systemClassLoader = ClassLoader.getSystemClassLoader();
      } catch (SecurityException e) {
         FinalizableReferenceQueue.logger.info("Not allowed to access system class loader.");
         return null;
      }

      // getSystemClassLoader may return null; the lookup is then skipped and null is returned.
      if (systemClassLoader != null) {
         try {
            // A ClassNotFoundException is swallowed, which leaves finalizerClass null.
            finalizerClass = systemClassLoader.loadClass("com.google.common.base.internal.Finalizer");
         } catch (ClassNotFoundException e) {
            // Not on the system class path; null is returned.
         }
      }

      return finalizerClass;
   }

   @Override
   public boolean assertEqualTypeConstructors(TypeConstructor a, TypeConstructor b) {
      // a is checked before b, so a call with both arguments null reports index 3, meaning
      // parameter 'a' of assertEqualTypeConstructors.
      if (a == null) {
         throwNotNullViolation(3);
      }

      if (b == null) {
         throwNotNullViolation(4);
      }

      // Reached only with both arguments non-null; the result is TypeConstructor.equals called on
      // a.
      return a.equals(b);
   }

   @Override
   public Map getAdapterStatusMap() {
      // Builds a fresh map on each call with one entry, keyed by the MobileAds class name, so
      // changes a caller makes do not carry over to later calls.
      HashMap<String, MobileAdsAdapter> statuses = new HashMap<String, MobileAdsAdapter>();
      statuses.put("com.google.android.gms.ads.MobileAds", new MobileAdsAdapter());
      return statuses;
   }

   /**
    * Returns true for every value, null included, without looking at it.
    */
   @Override
   public boolean test(Object value) throws Exception {
      return true;
   }

   @Override
   public Object getFlag() {
      // Kinds 8 and 9 return a boxed Boolean, and kinds 10 to 28 each return one lookup. Branches
      // that cast with (int) return a boxed Integer. Kind 29 and any kind without a case, such as
      // 3, 5 or 6, return zzpc.zzad().
      switch (this.kind) {
         case 8:
            return new Boolean(zzpi.zzb());
         case 9:
            return new Boolean(zzqa.zza());
         case 10: {
            // From kind 10 on, each branch first reads the static field zzfy.a. In Java that read
            // initializes class zzfy if it is not yet initialized, and it happens before the
            // lookup runs.
            List flags = zzfy.a;
            return zzrk.zza();
         }
         case 11: {
            List flags = zzfy.a;
            return zzpc.zzl();
         }
         case 12: {
            List flags = zzfy.a;
            // The (int) conversion happens before autoboxing, so this kind, like 13, 17, 23, 24,
            // 27 and 28, yields an Integer.
            return (int)zzpc.zzao();
         }
         case 13: {
            List flags = zzfy.a;
            return (int)zzpc.zzr();
         }
         case 14: {
            List flags = zzfy.a;
            return zzpc.zzM();
         }
         case 15: {
            List flags = zzfy.a;
            return zzpc.zzA();
         }
         case 16: {
            List flags = zzfy.a;
            return zzpc.zzL();
         }
         case 17: {
            List flags = zzfy.a;
            return (int)zzpc.zzO();
         }
         case 18: {
            List flags = zzfy.a;
            return zzpc.zzQ();
         }
         case 19: {
            List flags = zzfy.a;
            return zzpc.zzaf();
         }
         case 20: {
            List flags = zzfy.a;
            return zzpc.zzE();
         }
         case 21: {
            List flags = zzfy.a;
            return zzpc.zzy();
         }
         case 22: {
            List flags = zzfy.a;
            return zzpc.zzag();
         }
         case 23: {
            List flags = zzfy.a;
            return (int)zzpc.zzas();
         }
         case 24: {
            List flags = zzfy.a;
            return (int)zzpc.zzo();
         }
         case 25: {
            List flags = zzfy.a;
            return zzpc.zzH();
         }
         case 26: {
            List flags = zzfy.a;
            return zzpc.zzg();
         }
         case 27: {
            List flags = zzfy.a;
            return (int)zzqm.zzd();
         }
         case 28: {
            List flags = zzfy.a;
            return (int)zzpc.zzu();
         }
         default: {
            List flags = zzfy.a;
            return zzpc.zzad();
         }
      }
   }
}
