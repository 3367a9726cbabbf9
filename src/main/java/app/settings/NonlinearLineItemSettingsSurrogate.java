package app.settings;

/**
 * Wire form of the player's non-linear line-item settings, read and written by
 * NonlinearLineItemSettingsSerializer; a field the JSON leaves out stays null.
 */
public final class NonlinearLineItemSettingsSurrogate {
    public final Integer nonLinearRequestType;
    public final Integer nonLinearAdTimeSeconds;

    public NonlinearLineItemSettingsSurrogate(int seenFields, Integer nonLinearRequestType, Integer nonLinearAdTimeSeconds) {
        this.nonLinearRequestType = nonLinearRequestType;
        this.nonLinearAdTimeSeconds = nonLinearAdTimeSeconds;
    }
}
