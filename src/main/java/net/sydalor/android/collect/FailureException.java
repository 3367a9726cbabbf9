/*
 * Unchecked exception that only passes a message to RuntimeException.
 */
package net.sydalor.android.collect;

public final class FailureException extends RuntimeException {
    public FailureException(String s) {
        super(s);
    }
}
