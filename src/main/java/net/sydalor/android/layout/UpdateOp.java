/*
 * Describes one adapter change as a command code plus start position, item count and optional
 * payload. The codes named in toString are 1 for add, 2 for remove, 4 for update and 8 for move.
 * equals and hashCode let ops be compared or stored by value, and toString gives a short debug
 * form.
 */
package net.sydalor.android.layout;

import net.sydalor.android.text.MessageFormatter;

public final class UpdateOp {
    public int command;
    public int positionStart;
    public Object payload;
    public int itemCount;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof UpdateOp) {
            UpdateOp updateOp = (UpdateOp) object;
            if (this.command != updateOp.command) {
                return false;
            }
            // For a move, positionStart and itemCount act as the from and to positions. Two moves
            // between adjacent positions that mirror each other count as equal, for example
            // positionStart 3 with itemCount 4 and positionStart 4 with itemCount 3. The payload
            // is not compared in this case.
            int i = this.command;
            if (i == 8 && Math.abs(this.itemCount - this.positionStart) == 1
                && this.itemCount == updateOp.positionStart && this.positionStart == updateOp.itemCount) {
                return true;
            }
            if (this.itemCount != updateOp.itemCount) {
                return false;
            }
            if (this.positionStart != updateOp.positionStart) {
                return false;
            }
            // Payloads are compared with equals when this op has one; otherwise both payloads must
            // be null to be equal.
            if (this.payload != null) {
                if (!this.payload.equals(updateOp.payload)) {
                    return false;
                }
                return true;
            }
            if (updateOp.payload != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines command, positionStart and itemCount with the multiply-by-31 scheme and leaves
        // the payload out. For example, command 1, start 2 and count 3 give (1*31+2)*31+3 = 1026.
        int result = this.command;
        result = result * 31 + this.positionStart;
        result = result * 31 + this.itemCount;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Starts with the identity hash in hex so separate instances with the same fields can be
        // distinguished in logs.
        sb.append(Integer.toHexString(System.identityHashCode(this))).append("[");
        switch (this.command) {
            case 8:
                sb.append("mv");
                break;
            case 4:
                sb.append("up");
                break;
            case 2:
                sb.append("rm");
                break;
            case 1:
                sb.append("add");
                break;
            default:
                sb.append("??");
                break;
        }
        // No separator is placed between the start value and the count label, so start 5 and count
        // 2 print as ",s:5c:2".
        sb.append(",s:").append(this.positionStart);
        sb.append("c:").append(this.itemCount);
        return MessageFormatter.build(sb.append(",p:"), this.payload, "]");
    }
}
