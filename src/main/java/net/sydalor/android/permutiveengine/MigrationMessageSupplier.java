/*
 * Supplies log messages about copying a user's data between internalQueryStatesRepository and
 * exportedUserStateRepository, building the text only when invoke is called. kind picks one of
 * four texts, a skip message or a migrate message for each direction. Only the pair's first
 * element is placed into the text.
 */
package net.sydalor.android.permutiveengine;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import net.sydalor.android.format.LogUtils;
import net.sydalor.android.text.LogUtil2;

public final class MigrationMessageSupplier implements Function0 {

   public final int kind;
   public final Pair userPair;

   public MigrationMessageSupplier(Pair pair, int i) {
      this.kind = i;
      this.userPair = pair;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Pair userPair = this.userPair;
      switch(kind) {
         case 0:
            return LogUtils.withPrefixAndSuffix(userPair.getFirst(), "exportedUserStateRepository already has data for user: ", ", skipping migration");
         case 1:
            return LogUtil2.withPrefix(userPair.getFirst(), "Migrating data from internalQueryStatesRepository to exportedUserStateRepository for user: ");
         case 2:
            return LogUtils.withPrefixAndSuffix(userPair.getFirst(), "internalQueryStatesRepository already has data for user: ", ", skipping migration");
         // Kind 3, and any value outside 0 to 2, gives the message for migrating into
         // internalQueryStatesRepository.
         default:
            return LogUtil2.withPrefix(userPair.getFirst(), "Migrating data from exportedUserStateRepository to internalQueryStatesRepository for user: ");
      }
   }
}
