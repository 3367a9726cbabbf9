package app.settings;

/**
 * Wire form of the player's skip-ad settings, read and written by SkipAdSettingsSerializer; a
 * field the JSON leaves out stays null.
 */
public final class SkipAdSettingsSurrogate {
    public final Integer skippability;
    public final Integer skipAdAfter;
    public final Double skipMin;

    public SkipAdSettingsSurrogate(int seenFields, Integer skippability, Integer skipAdAfter, Double skipMin) {
        this.skippability = skippability;
        this.skipAdAfter = skipAdAfter;
        this.skipMin = skipMin;
    }
}
