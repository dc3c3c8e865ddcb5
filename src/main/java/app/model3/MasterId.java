package app.model3;

/**
 * Static helpers for a long id; equality, hash and text delegate to Ticks.
 */
public abstract class MasterId {

	public static final boolean idEquals(long id, long other) {
		return Ticks.equalsImpl0(id, other);
	}

	public static int idHashCode(long id) {
		return Ticks.hashCodeImpl(id);
	}

	public static String idToString(long id) {
		String string = "MasterId(id=" + Ticks.toStringImpl(id) + ")";
		return string;
	}

	public static long identity(long id) {
		return id;
	}
}
