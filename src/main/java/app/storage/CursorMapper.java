/*
 * Maps each remaining cursor row through block into a list and closes the cursor whether mapping
 * succeeds or throws.
 */
package app.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import functions.Function1;

import io.CloseableUtils;

import runtime.Intrinsics;

public abstract class CursorMapper {
	public static final List mapCursor(Cursor cursor, Function1 block) {
		Intrinsics.checkNotNullParameter(cursor, "<this>");
		Intrinsics.checkNotNullParameter(block, "block");
		List result;
		try {
			Collection destination = new ArrayList();
			// Starts after the current position: a fresh cursor yields every row, a moved one
			// skips rows already passed.
			while (cursor.moveToNext()) {
				destination.add(block.invoke(cursor));
			}
			result = CollectionsKt.M0(destination);
		} catch (Throwable th) {
			try {
				throw th;
			} finally {
				CloseableUtils.closeFinally(cursor, th);
			}
		}
		CloseableUtils.closeFinally(cursor, null);
		return result;
	}
}
