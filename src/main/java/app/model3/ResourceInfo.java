/*
 * Immutable record of a created resource, as returned by the CloudRequests create calls. It holds
 * the id, eTag, location and name, all required non-null. It defines no equals or hashCode, so two
 * records with the same fields compare by identity.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceInfo {
	private final String id;
	private final String eTag;
	private final String location;
	private final String name;

	public ResourceInfo(String id, String eTag, String location, String name) {
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(eTag, "eTag");
		Intrinsics.checkNotNullParameter(location, "location");
		Intrinsics.checkNotNullParameter(name, "name");
		this.id = id;
		this.eTag = eTag;
		this.location = location;
		this.name = name;
	}

	public final String getId() {
		return this.id;
	}

	public final String getETag() {
		return this.eTag;
	}

	public final String getLocation() {
		return this.location;
	}

	public final String getName() {
		return this.name;
	}
}
