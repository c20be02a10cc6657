/*
 * Wraps the SharedPreferences file "config", opened on first use from App.sContent, which must be
 * set by then. getValue picks the typed getter from the runtime type of the default, and each
 * typed getter casts the result back. saveValue picks the putter from the value's type and commits
 * with apply. Any other type throws IllegalArgumentException.
 */
package com.cytedex.timer.utils

import android.content.Context
import android.content.SharedPreferences
import com.cytedex.timer.App

object PreferencesUtil{
    private const val name = "config"
    /**
     * lazy opens the file once, on whichever thread first touches prefs. The !! throws if
     * App.sContent is still null.
     */
    private val prefs: SharedPreferences by lazy {
        App.sContent!!.applicationContext.getSharedPreferences(
            name,
            Context.MODE_PRIVATE
        )
    }

    fun getValue(key: String, default:Any):Any{
        // For example, getValue("k", 5) reads an Int, while getValue("k", 5L) reads a Long. If the
        // stored value has another type, SharedPreferences throws ClassCastException.
        return when(default){
            is Int ->{
                prefs.getInt(key, default)
            }
            is String ->{
                // A missing key returns the non-null default.
                prefs.getString(key, default)!!
            }
            is Long ->{
                prefs.getLong(key, default)
            }
            is Float -> {
                prefs.getFloat(key, default)
            }
            is Boolean ->  {
                prefs.getBoolean(key, default)
            }
            else -> {
                throw IllegalArgumentException("SharedPreferences 类型错误")
            }
        }
    }

    fun getString(key: String, default:String =""):String{
        return getValue(key, default) as String
    }

    fun getInt(key: String, default:Int =0):Int{
        return getValue(key, default) as Int
    }

    /**
     * The default 0 is a Long here, so getValue routes to getLong, not getInt.
     */
    fun getLong(key: String, default:Long =0):Long{
        return getValue(key, default) as Long
    }

    fun getBoolean(key: String, default:Boolean =false):Boolean{
        return getValue(key, default) as Boolean
    }
    fun getFloat(key: String, default:Float =0f):Float{
        return getValue(key, default) as Float
    }

    fun saveValue(key: String, value: Any){
        val editor = prefs.edit()
         // Each branch returns the Editor, so the single apply call covers every type. apply
         // updates memory at once and writes to disk in the background.
         when(value){
             is Long -> editor.putLong(key, value)
             is Int -> editor.putInt(key, value)
             is String ->  editor.putString(key, value)
             is Float -> editor.putFloat(key, value)
             is Boolean -> editor.putBoolean(key, value)
             else -> throw IllegalArgumentException("SharedPreferences 类型错误")
        }.apply()
    }

    /**
     * Removes every key in the config file, not only those written through this object.
     */
    fun clear() {
        prefs.edit()
            .clear()
            .apply()
    }

    fun remove(key: String) {
        prefs.edit()
            .remove(key)
            .apply()
    }

}
