package com.velrifen.service

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Reads the members of the config JSON that VpnServiceManager turns into a profile. */
object JsonFields {
    /** The string member key; expression names the read in the error when it is missing. */
    fun readString(node: JsonObject, key: String, expression: String): String =
        requireNotNull(node.get(key)?.asString) { "$expression must not be null" }

    fun hosts(array: JsonArray): List<String> = array.map { it.asString }

    fun ports(array: JsonArray): List<Int> = array.map { it.asInt }
}

fun JsonObject.member(name: String): JsonElement =
    requireNotNull(get(name)) { "Missing member: $name" }
