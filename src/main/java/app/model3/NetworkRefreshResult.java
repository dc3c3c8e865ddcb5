/*
 * Immutable result of a network refresh, split into a refreshed list and a staled list, both
 * required non-null. It behaves as a data value. copy builds a new instance from the given lists,
 * equality compares both lists, and hashCode is refreshed*31 + staled. The lists are stored as
 * passed, untyped.
 */
package app.model3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkRefreshResult {
	private final List refreshed;
	private final List staled;

	public NetworkRefreshResult(List refreshed, List staled) {
		Intrinsics.checkNotNullParameter(refreshed, "refreshed");
		Intrinsics.checkNotNullParameter(staled, "staled");
		this.refreshed = refreshed;
		this.staled = staled;
	}

	public final List getRefreshed() {
		return this.refreshed;
	}

	public final List getStaled() {
		return this.staled;
	}

	/**
	 * Both lists must be supplied; neither one falls back to the current value.
	 */
	public final NetworkRefreshResult copy(List refreshed, List staled) {
		Intrinsics.checkNotNullParameter(refreshed, "refreshed");
		Intrinsics.checkNotNullParameter(staled, "staled");
		return new NetworkRefreshResult(refreshed, staled);
	}

	public String toString() {
		String text = "NetworkRefreshResult(refreshed=" + this.refreshed + ", staled=" + this.staled + ')';
		return text;
	}

	@Override
	public int hashCode() {
		return this.refreshed.hashCode() * 31 + this.staled.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof NetworkRefreshResult)) {
			return false;
		}
		NetworkRefreshResult nrr = (NetworkRefreshResult) other;
		// List equality is element by element in order, so the same items in a different order
		// make two results unequal.
		if (!Intrinsics.areEqual(this.refreshed, nrr.refreshed)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.staled, nrr.staled)) {
			return false;
		}
		return true;
	}
}
