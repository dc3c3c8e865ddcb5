/*
 * Pairs an InstanceJson with a name string, both required, mapped to the JSON keys "instance" and
 * "name" by ContainerJsonJsonAdapter. The constructor and copy reject null for either argument, so
 * equals and hashCode call into both fields directly. Equality and the hash also depend on
 * InstanceJson's own equals and hashCode.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ContainerJson {
    private final InstanceJson instance;
    private final String name;

    public ContainerJson(@Json(name = "instance") InstanceJson instanceJson, @Json(name = "name") String name) {
        Intrinsics.checkNotNullParameter(instanceJson, "instance");
        Intrinsics.checkNotNullParameter(name, "name");
        this.instance = instanceJson;
        this.name = name;
    }

    public final ContainerJson copy(@Json(name = "instance") InstanceJson instanceJson, @Json(name = "name") String name) {
        Intrinsics.checkNotNullParameter(instanceJson, "instance");
        Intrinsics.checkNotNullParameter(name, "name");
        return new ContainerJson(instanceJson, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContainerJson)) {
            return false;
        }
        ContainerJson containerJson = (ContainerJson) obj;
        if (!Intrinsics.areEqual(this.instance, containerJson.instance)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, containerJson.name);
    }

    @Override
    public int hashCode() {
        // Computes instance.hashCode() * 31 + name.hashCode(). For example, an instance hash of 1
        // and the name "a" give 31 + 97 = 128.
        return (this.instance.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        InstanceJson instanceJson = this.instance;
        String name = this.name;
        return "ContainerJson(instance=" + instanceJson + ", name=" + name + ")";
    }

    public final InstanceJson getInstance() {
        return this.instance;
    }

    public final String getName() {
        return this.name;
    }
}
