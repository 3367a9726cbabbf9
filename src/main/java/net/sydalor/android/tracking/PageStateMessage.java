/*
 * Builds a page lifecycle log message on demand: kind 0 means stopped, 1 paused and any other kind
 * resumed, and the page id goes between the prefix and a closing parenthesis through
 * LogFormatter.concat.
 */
package net.sydalor.android.tracking;

import com.welredor.android.internal.PageTrackerSyntax$DefaultImpls$1;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.text.LogFormatter;

public final class PageStateMessage implements Function0 {
  public final int kind;
  public final PageTrackerSyntax$DefaultImpls$1 this$0;
  public PageStateMessage(PageTrackerSyntax$DefaultImpls$1 page_tracker_syntax_default_impls_1, int kind) {
    this.kind = kind;
    this$0 = page_tracker_syntax_default_impls_1;
  }

  @Override
  public final Object invoke() {
    String id;
    String prefix;
    switch (kind) {
      case 0:
        // The id is read from this$0.b at invoke time, so the message reflects the id held then.
        id = this$0.b.getS();
        prefix = "Page stopped (id: ";
        break;
      case 1:
        id = this$0.b.getS();
        prefix = "Page paused (id: ";
        break;
      default:
        id = this$0.b.getS();
        prefix = "Page resumed (id: ";
        break;
    }
    return LogFormatter.concat(prefix, id, ")");
  }
}
