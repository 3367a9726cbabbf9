/*
 * Groups several unrelated callbacks in one final class whose int kind chooses what zza_4 and
 * getFlag do; the other methods ignore kind. Shared instances for kinds 3, 4, 5, 6 and 8 through
 * 29 are built once in the static initializer. zza_4 resolves an IBinder into one of three creator
 * interfaces or hands it to zzbqv.zzb, and getFlag returns one typed value per kind. apply accepts
 * every argument, and test compares two objects for equality.
 */
package net.sydalor.android.ads2;

import android.os.IBinder;
import android.os.IInterface;

import com.facebook.common.internal.Predicate;
import com.google.android.gms.ads.internal.client.zzbv;
import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.internal.ads.zzbqv;
import com.google.android.gms.internal.measurement.zzoz;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpo;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzqy;
import com.google.android.gms.measurement.internal.zzfy;

import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.List;

import net.sydalor.android.bridge.ValueSupplier;

// Shared callback implementation; the kind of each instance selects which behaviour it provides.
public final class AdsClientFactory implements BiPredicate, Predicate, zzq, zax, ValueSupplier {
   /**
    * One shared instance per listed kind; unlike AdsBinderFactory, this class has a kind6 field,
    * and neither class has a kind 7.
    */
   public static final AdsClientFactory kind10;
   public static final AdsClientFactory kind11;
   public static final AdsClientFactory kind12;
   public static final AdsClientFactory kind13;
   public static final AdsClientFactory kind14;
   public static final AdsClientFactory kind15;
   public static final AdsClientFactory kind16;
   public static final AdsClientFactory kind17;
   public static final AdsClientFactory kind18;
   public static final AdsClientFactory kind19;
   public static final AdsClientFactory kind20;
   public static final AdsClientFactory kind21;
   public static final AdsClientFactory kind22;
   public static final AdsClientFactory kind23;
   public static final AdsClientFactory kind24;
   public static final AdsClientFactory kind25;
   public static final AdsClientFactory kind26;
   public static final AdsClientFactory kind27;
   public static final AdsClientFactory kind28;
   public static final AdsClientFactory kind29;
   public static final AdsClientFactory kind3;
   public static final AdsClientFactory kind4;
   public static final AdsClientFactory kind5;
   public static final AdsClientFactory kind6;
   public static final AdsClientFactory kind8;
   public static final AdsClientFactory kind9;
   /**
    * Set once at construction; a kind without its own case falls to the default branch of zza_4 or
    * getFlag.
    */
   public final int kind;

   static {
      // Instances are created in ascending kind order, and each is stored in the field with the
      // same number.
      AdsClientFactory instance =  new AdsClientFactory(3);
      kind3 =  instance;
      instance =  new AdsClientFactory(4);
      kind4 =  instance;
      instance =  new AdsClientFactory(5);
      kind5 =  instance;
      instance =  new AdsClientFactory(6);
      kind6 =  instance;
      instance =  new AdsClientFactory(8);
      kind8 =  instance;
      instance =  new AdsClientFactory(9);
      kind9 =  instance;
      instance =  new AdsClientFactory(10);
      kind10 =  instance;
      instance =  new AdsClientFactory(11);
      kind11 =  instance;
      instance =  new AdsClientFactory(12);
      kind12 =  instance;
      instance =  new AdsClientFactory(13);
      kind13 =  instance;
      instance =  new AdsClientFactory(14);
      kind14 =  instance;
      instance =  new AdsClientFactory(15);
      kind15 =  instance;
      instance =  new AdsClientFactory(16);
      kind16 =  instance;
      instance =  new AdsClientFactory(17);
      kind17 =  instance;
      instance =  new AdsClientFactory(18);
      kind18 =  instance;
      instance =  new AdsClientFactory(19);
      kind19 =  instance;
      instance =  new AdsClientFactory(20);
      kind20 =  instance;
      instance =  new AdsClientFactory(21);
      kind21 =  instance;
      instance =  new AdsClientFactory(22);
      kind22 =  instance;
      instance =  new AdsClientFactory(23);
      kind23 =  instance;
      instance =  new AdsClientFactory(24);
      kind24 =  instance;
      instance =  new AdsClientFactory(25);
      kind25 =  instance;
      instance =  new AdsClientFactory(26);
      kind26 =  instance;
      instance =  new AdsClientFactory(27);
      kind27 =  instance;
      instance =  new AdsClientFactory(28);
      kind28 =  instance;
      instance =  new AdsClientFactory(29);
      kind29 =  instance;
   }

   public AdsClientFactory(int kind) {
      this.kind =  kind;
   }

   /**
    * Returns true for every argument, null included.
    */
   @Override
   public boolean apply(Object value) {
      return true;
   }

   @Override
   public Object zza_4(Object value) {
      // Kind 3 resolves IOutOfContextTesterCreator, 4 delegates to zzbqv.zzb and 5 resolves
      // IMobileAdsSettingManagerCreator. All other kinds, 6 and 29 among them, resolve
      // IAdManagerCreator.
      switch (this.kind) {
         case 3: {
            IBinder binder = (IBinder) value;
            // A null binder gives null back, with no wrapper built.
            if (binder == null) {
               return null;
            }
            // A local object found under this descriptor is reused when it is a zzdu. Otherwise a
            // zzdu is built from the binder together with the same descriptor string.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
            return local instanceof zzdu ? (zzdu) local : new zzdu(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
         }
         case 4:
            return zzbqv.zzb((IBinder) value);
         case 5: {
            IBinder binder = (IBinder) value;
            if (binder == null) {
               return null;
            }
            // Same lookup under the IMobileAdsSettingManagerCreator descriptor, but here the
            // fallback zzcz takes only the binder.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
            return local instanceof zzcz ? (zzcz) local : new zzcz(binder);
         }
         default: {
            IBinder binder = (IBinder) value;
            if (binder == null) {
               return null;
            }
            // Reached by every kind other than 3, 4 and 5, including kinds that are shared for
            // getFlag.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
            return local instanceof zzbv ? (zzbv) local : new zzbv(binder);
         }
      }
   }

   /**
    * ObjectHelper.equals counts two nulls as equal and a single null as unequal; otherwise
    * first.equals(second) decides.
    */
   @Override
   public boolean test(Object first, Object second) {
      return ObjectHelper.equals(first, second);
   }

   @Override
   public Object getFlag() {
      // Kind 8 boxes zzpo.zzb() as a Boolean. Kinds 9 to 28 each return one lookup from zzpc,
      // zzqy, zzoz or zzqm. Kind 29 and any kind without a case, such as 3 or 6, return
      // zzpc.zzae().
      switch (this.kind) {
         case 8:
            return new Boolean(zzpo.zzb());
         case 9: {
            // Each branch from kind 9 on reads zzfy.a first, so class zzfy is initialized before
            // the lookup, as Java does on first access to a static field.
            List flags = zzfy.a;
            return zzpc.zzb();
         }
         case 10: {
            List flags = zzfy.a;
            return zzqy.zza();
         }
         case 11: {
            List flags = zzfy.a;
            return zzoz.zza();
         }
         case 12: {
            List flags = zzfy.a;
            // The (int) conversion happens before autoboxing, so this kind yields an Integer, as
            // do kinds 16, 24 and 28.
            return (int)zzpc.zzak();
         }
         case 13: {
            List flags = zzfy.a;
            return zzpc.zzau();
         }
         case 14: {
            List flags = zzfy.a;
            return zzpc.zzN();
         }
         case 15: {
            List flags = zzfy.a;
            return zzpc.zzU();
         }
         case 16: {
            List flags = zzfy.a;
            return (int)zzpc.zzK();
         }
         case 17: {
            List flags = zzfy.a;
            return zzpc.zzS();
         }
         case 18: {
            List flags = zzfy.a;
            return zzpc.zzI();
         }
         case 19: {
            List flags = zzfy.a;
            return zzpc.zzav();
         }
         case 20: {
            List flags = zzfy.a;
            return zzpc.zzi();
         }
         case 21: {
            List flags = zzfy.a;
            return zzpc.zzV();
         }
         case 22: {
            List flags = zzfy.a;
            return zzpc.zzh();
         }
         case 23: {
            List flags = zzfy.a;
            return zzpc.zzap();
         }
         case 24: {
            List flags = zzfy.a;
            return (int)zzpc.zzt();
         }
         case 25: {
            List flags = zzfy.a;
            // Kinds 25, 26 and 27 read from zzqm rather than zzpc and return the value uncast.
            return zzqm.zza();
         }
         case 26: {
            List flags = zzfy.a;
            return zzqm.zze();
         }
         case 27: {
            List flags = zzfy.a;
            return zzqm.zzc();
         }
         case 28: {
            List flags = zzfy.a;
            return (int)zzpc.zzq();
         }
         default: {
            List flags = zzfy.a;
            return zzpc.zzae();
         }
      }
   }
}
