package solnotix;

public final class AddSolnoTixArgs {
    private final long sensorId;

    /**
     * Constructs a new {@code AddSolnoTixArgs} instance.
     */
    public AddSolnoTixArgs(long sensorId) {
        this.sensorId = sensorId;
    }

    /**
     * Extracts the property from [this] instance.
     */
    public final long getSensorId() {
        return sensorId;
    }

    /**
     * Two args are equal exactly when their sensor ids match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AddSolnoTixArgs)) return false;

        AddSolnoTixArgs that = (AddSolnoTixArgs) other;
        return sensorId == that.sensorId;
    }

    /**
     * Consistent with equals: same sensor id gives the same hash.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(this.sensorId);
    }

    /**
     * For sensor id 42 this gives "AddSolnoTixArgs(sensorId=42)".
     */
    @Override
    public String toString() {
        return "AddSolnoTixArgs(sensorId=" + sensorId + ")";
    }
}
