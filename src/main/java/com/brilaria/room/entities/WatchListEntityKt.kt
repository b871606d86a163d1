@file:JvmName("WatchListEntityKt")

package com.brilaria.room.entities

/**
 * Private to this file, so other files cannot reference this constant.
 */
private const val tableName = "WatchListEntity"
