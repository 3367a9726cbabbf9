/*
 * Immutable value form of a Remote Config rollout assignment: five fields are set in the
 * constructor and returned by the getters, alongside equals, hashCode and toString. equals
 * compares against any RolloutAssignment through its getters, so it can also match other
 * implementations.
 */
package net.sydalor.android.rollout;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;

import net.sydalor.android.text.LogFormatter;

public final class RolloutAssignmentValue extends RolloutAssignment {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;
    
    public RolloutAssignmentValue(final String rolloutId, final String variantId, final String parameterKey, final String parameterValue, final long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutAssignment) {
            final RolloutAssignment rolloutAssignment = (RolloutAssignment)o;
            // Fields are dereferenced directly and the constructor does not check them, so a null
            // field makes equals throw NullPointerException.
            return this.rolloutId.equals(rolloutAssignment.getRolloutId()) && this.variantId.equals(rolloutAssignment.getVariantId()) && this.parameterKey.equals(rolloutAssignment.getParameterKey()) && this.parameterValue.equals(rolloutAssignment.getParameterValue()) && this.templateVersion == rolloutAssignment.getTemplateVersion();
        }
        return false;
    }
    
    @Override
    public String getParameterKey() {
        return this.parameterKey;
    }
    
    @Override
    public String getParameterValue() {
        return this.parameterValue;
    }
    
    @Override
    public String getRolloutId() {
        return this.rolloutId;
    }
    
    @Override
    public long getTemplateVersion() {
        return this.templateVersion;
    }
    
    @Override
    public String getVariantId() {
        return this.variantId;
    }
    
    @Override
    public int hashCode() {
        // The start value is the rolloutId hash XOR 0xF4243 (1000003); for each later field, the
        // running value is multiplied by 1000003 and XORed with that field's hash. The long
        // version is folded to an int by XORing its high and low halves: for example, 0x100000002
        // gives 1 ^ 2 = 3.
        return (((((this.rolloutId.hashCode() ^ 0xF4243) * 1000003 ^ this.variantId.hashCode()) * 1000003 ^ this.parameterKey.hashCode()) * 1000003 ^ this.parameterValue.hashCode()) * 1000003 ^ (int)(this.templateVersion >>> 32 ^ this.templateVersion));
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        // The version and closing brace go to LogFormatter.appendWithSuffix together with the
        // builder, and its result is returned as the text.
        return LogFormatter.appendWithSuffix(this.templateVersion, "}", sb);
    }
}
