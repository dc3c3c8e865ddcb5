/*
 * Value type pairing a numbered instruction with its text. SwitchInstructionMapper builds it and
 * SwitchInstructionAdapter shows it. Equality, hashing and printing use both fields.
 */
package switchinstruction;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchInstruction {
    private final int instructionNo;
    private final String body;

    public SwitchInstruction(int instructionNo, String body) {
        // body must be non-null, and this check throws otherwise. That is what lets hashCode call
        // body.hashCode without a null test.
        Intrinsics.checkNotNullParameter(body, "body");
        this.instructionNo = instructionNo;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getInstructionNo() {
        return this.instructionNo;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchInstruction)) {
            return false;
        }
        SwitchInstruction switchInstruction = (SwitchInstruction) obj;
        if (this.instructionNo != switchInstruction.instructionNo) {
            return false;
        }
        return Intrinsics.areEqual(this.body, switchInstruction.body);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the two fields with the multiplier 31. For example, number 1 with body "a"
        // gives 1*31 + 97 = 128.
        return (Integer.hashCode(this.instructionNo) * 31) + this.body.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "SwitchInstruction(instructionNo=" + this.instructionNo + ", body=" + this.body + ")";
    }
}
