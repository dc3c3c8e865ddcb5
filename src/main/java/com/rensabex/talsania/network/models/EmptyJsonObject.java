package com.rensabex.talsania.network.models;

import app.json.c_2;

/**
 * Has no fields, so every instance carries the same information and is written as {}.
 */
@c_2(generateAdapter = true)
public final class EmptyJsonObject {}
