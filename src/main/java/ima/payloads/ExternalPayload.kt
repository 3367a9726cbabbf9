package ima.payloads

/**
 * Base of the payloads the JS player's externalAdService sends with its ad commands: each names its ad by id.
 */
public interface ExternalPayload : AdEventPayload
