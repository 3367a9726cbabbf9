/*
 * Value form of a rollout state holding one set of rollout assignments, which must not be null.
 * Equality and the hash depend only on that set, and equals accepts any RolloutsState.
 */
package net.sydalor.android.rollout;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

import java.util.Set;


public final class RolloutsStateValue extends RolloutsState {
    public final Set rolloutAssignments;
    
    public RolloutsStateValue(final Set set) {
        super();
        // Null is rejected here so equals, hashCode and toString can use the set without checks;
        // the set is stored as given, not copied.
        if (set != null) {
            this.rolloutAssignments = set;
            return;
        }
        throw new NullPointerException("Null rolloutAssignments");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutsState) {
            return this.rolloutAssignments.equals(((RolloutsState)o).getRolloutAssignments());
        }
        return false;
    }
    
    @Override
    public Set getRolloutAssignments() {
        return this.rolloutAssignments;
    }
    
    @Override
    public int hashCode() {
        // The set's hash is XORed with 0xF4243 (1000003).
        return this.rolloutAssignments.hashCode() ^ 0xF4243;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RolloutsState{rolloutAssignments=");
        sb.append(this.rolloutAssignments);
        sb.append("}");
        return sb.toString();
    }
}
