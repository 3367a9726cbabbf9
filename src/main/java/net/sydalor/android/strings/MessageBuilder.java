package net.sydalor.android.strings;

/**
 * Log-message helper of the SDKs' merged code: a builder that already holds the given parts.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
