/*
 * Builds HTML and JavaScript fragments for a player page, choosing the markup by the ordinal of
 * markupKind. Ordinals 0 to 3 wrap content in a tag, 4 builds an inline or external script, 5
 * creates the player's global cmd queue and loads the player script from content, and 6 queues a
 * render call whose callback reports rendering and ad events to window.androidSDKInterface.
 */
package selvito.internal;

import app.settings.PlayerType;
import ima.payloads.AdEvent2;
import net.sydalor.android.text.MessageFormatter;

public abstract class PlayerHtmlBuilder {
    public static String buildHtml(MarkupKind markupKind, String src, String content, PlayerType playerType, boolean flag) {
        switch (markupKind.ordinal()) {
            case 0:
                return "<title>" + content + "</title>";
            case 1:
                return "<h1>" + content + "</h1>";
            case 2:
                return "<pTag>" + content + "</pTag>";
            case 3:
                return "<divTag>" + content + "</divTag>";
            case 4:
                // An empty src gives an inline script: src "" and content "x" return
                // <script>x</script>.
                if (src.length() == 0) {
                    return "<script>" + content + "</script>";
                }
                return "<script src=\"" + src + "\">" + content + "</script>";
            case 5:
                return "<script>window." + playerType.variableName(flag) + "={},window." + playerType.variableName(flag) + ".cmd=[]; document.body.style.margin = 0;</script><script type=\"text/javascript\" src=\"" + content + "\"></script>";
            case 6:
                StringBuilder sb = new StringBuilder("function(error, api){if(error){return;} window.player = api; window.androidSDKInterface.playerIsRendered('playerRendered'); ");
                String listeners = "";
                // Adds one listener per AdEvent2 value, each forwarding that eventName and its
                // JSON-serialized data to getIMAPlayerEvent; listeners is rebuilt through
                // MessageFormatter.withPrefix on each pass.
                for (AdEvent2 adEvent2 : AdEvent2.values()) {
                    StringBuilder withPrefix = MessageFormatter.withPrefix(listeners, "window.player._internals.externalAdService.on('");
                    withPrefix.append(adEvent2.eventName);
                    withPrefix.append("', (data) => { window.androidSDKInterface.getIMAPlayerEvent('");
                    withPrefix.append(adEvent2.eventName);
                    withPrefix.append("', JSON.stringify(data));});");
                    listeners = withPrefix.toString();
                }
                sb.append(listeners);
                sb.append('}');
                String callback = sb.toString();
                // The render target matches this script's id, SelvitoAndroidSDK, and the call is
                // pushed onto the cmd array created by ordinal 5 rather than run directly.
                return "<script id=\"SelvitoAndroidSDK\">" + playerType.variableName(flag) + ".cmd.push(function(){" + playerType.variableName(flag) + "(" + content + ").render('SelvitoAndroidSDK', " + callback + ");});</script>";
            default:
                // Any ordinal past 6 throws.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
