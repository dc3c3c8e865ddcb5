package workdata

import androidx.work.Data

/** A number stored under [key] (any numeric type WorkManager keeps), or null when none is. */
fun Data.getNumber(key: String): Number? = keyValueMap[key] as? Number

/** The number under [key] as a double, or [default] when none is stored. */
fun Data.getDoubleOrDefault(key: String, default: Double = 0.0): Double = getNumber(key)?.toDouble() ?: default
