/*
 * Parses a compact string of reversed domain pieces and separators into an immutable map from
 * domain to PublicSuffixType. buildRuleMap joins its inputs and repeatedly calls parseRule, which
 * walks one node and then its children recursively, using a deque as the path of reversed pieces
 * from the root.
 */
package net.sydalor.android.publicsuffix;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.Deque;

public abstract class PublicSuffixParser {

   public static final Joiner joiner = Joiner.on("");

   public static int parseRule(Deque<CharSequence> stack, String data, int from,
         ImmutableMap.Builder<String, PublicSuffixType> builder) {
      int fromStart = from;
      int max = data.length();
      char separator = 0;

      while (from < max) {
         char ch = data.charAt(from);
         if (ch == '&' || ch == '?' || ch == '!' || ch == ':' || ch == ',') {
            separator = ch;
            break;
         }
         from++;
      }

      CharSequence token = data.subSequence(fromStart, from);
      stack.push(new StringBuilder(token).reverse());

      // Example: data "c!b??" adds "c" with the '!' type, then its child adds "bc" with the '?'
      // type, because the stack joins the newest piece first; the final '?' closes the child list
      // of c. A '&' node adds no entry and only has children.
      if (separator == '!' || separator == '?' || separator == ':' || separator == ',') {

         String domain = joiner.join(stack);
         if (domain.length() > 0) {
            builder.put(domain, PublicSuffixType.fromCode(separator));
         }
      }

      from++; // '!', '?', ':', ',' and '&' takes one character.

      if (separator != '?' && separator != ',') {
         while (from < max) {
            from += parseRule(stack, data, from, builder);
            if (data.charAt(from) == '?' || data.charAt(from) == ',') {
               from++;
               break;
            }
         }
      }

      stack.pop();
      return from - fromStart;
   }

   public static ImmutableMap<String, PublicSuffixType> buildRuleMap(CharSequence... lists) {
      String data = joiner.join(lists);

      ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();

      int from = 0;
      int max = data.length();
      while (from < max) {
         from += parseRule(Queues.newArrayDeque(), data, from, builder);
      }

      return builder.buildOrThrow();
   }
}
