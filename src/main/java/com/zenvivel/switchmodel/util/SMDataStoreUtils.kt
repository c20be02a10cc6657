/*
 * Reads and writes string settings in a Preferences DataStore from plain, non-suspending calls.
 * Both readString and saveString wrap their DataStore work in runBlocking, so the calling thread
 * waits until it finishes.
 */
package com.zenvivel.switchmodel.util

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object SMDataStoreUtils {
    /**
     * Each call reaches this DataStore by its file name, so that name must not change.
     */
    private val Context.dataStore by preferencesDataStore(name = "switchmodel_dataStore_config")

    private suspend fun saveSyncString(context: Context, key: String, value: String) {
        context.dataStore.edit {
            it[stringPreferencesKey(key)] = value
        }
    }

    fun readString(context: Context, key: String, defaultValue: String):String {
        var resultValue = defaultValue
        runBlocking {
            context.dataStore.data.first {
                val stringKey = stringPreferencesKey(key)
                resultValue = it[stringKey] ?: defaultValue
                // Returning true makes first stop at the current snapshot, and a missing key
                // leaves defaultValue.
                return@first true
            }
        }
        return resultValue
    }

    fun saveString(context: Context, key: String, value: String){
        runBlocking { saveSyncString(context, key, value) }
    }
}
