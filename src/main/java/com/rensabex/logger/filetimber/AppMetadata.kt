/*
 * Builds a text summary of the app's label, package name and version name, one "label: value" pair
 * per line.
 */
package com.rensabex.logger.filetimber

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** Builds a text summary of the application's name, ID and version. */
object AppMetadata {

  fun prepare(appContext: Context): String {
    val packageName = appContext.packageName
    // If the package lookup throws, the failure is swallowed and packageInfo stays null, so the
    // version is reported as an empty string.
    val packageInfo =
      runCatching {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.packageManager.getPackageInfo(
              packageName,
              PackageManager.PackageInfoFlags.of(0L)
            )
          } else {
            @Suppress("DEPRECATION")
            appContext.packageManager.getPackageInfo(packageName, 0)
          }
        }
        .getOrNull()

    val appVersion = packageInfo?.versionName.orEmpty()
    // If applicationInfo is null, toString() on the null label yields the text "null".
    val appName = appContext.applicationInfo?.loadLabel(appContext.packageManager).toString()

    // The result has three lines joined with the platform separator, for example "Application ID:
    // com.example.app".
    return listOf(
        "Application name" to appName,
        "Application ID" to packageName,
        "Application version" to appVersion,
      )
      .joinToString(System.lineSeparator()) { (label, value) -> "$label: $value" }
  }
}
