/*
 * Type with no fields, standing for a JSON object whose content is discarded.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class EmptyJsonObject {}
