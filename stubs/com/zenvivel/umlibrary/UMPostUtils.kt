// Stand-in for the maker's analytics library (not served here): analytics is not rebuilt. This
// Kotlin object (Java calls UMPostUtils.INSTANCE) keeps every call in memory, in [events], and
// logs it; nothing is sent anywhere.
package com.zenvivel.umlibrary

import android.content.Context
import android.util.Log
import java.util.Collections

object UMPostUtils {

    private const val TAG = "UMPostUtils"

    /** One recorded call: [name] is the event id, or "@<hook>" for setup and lifecycle calls. */
    data class Event(val name: String, val params: Map<String, String>, val timeMillis: Long)

    private val recorded: MutableList<Event> = Collections.synchronizedList(ArrayList())

    /** Everything recorded so far, oldest first (a copy). */
    val events: List<Event>
        get() = synchronized(recorded) { ArrayList(recorded) }

    var debugLog: Boolean = false
        private set
    var appKey: String? = null
        private set
    var channel: String? = null
        private set
    var initialized: Boolean = false
        private set
    /** The user's answer to the privacy consent; null until submitPolicyGrant is called. */
    var policyGranted: Boolean? = null
        private set

    fun setDebugLog(debug: Boolean) {
        debugLog = debug
    }

    fun preInit(context: Context?, key: String?, channel: String?) {
        appKey = key
        this.channel = channel
        record("@preInit", mapOf("key" to (key ?: ""), "channel" to (channel ?: "")))
    }

    fun init(context: Context?) {
        initialized = true
        record("@init", emptyMap())
    }

    fun init(context: Context?, channel: String?, key: String?) {
        appKey = key
        this.channel = channel
        initialized = true
        record("@init", mapOf("key" to (key ?: ""), "channel" to (channel ?: "")))
    }

    fun submitPolicyGrant(context: Context?, granted: Boolean) {
        policyGranted = granted
        record("@submitPolicyGrant", mapOf("granted" to granted.toString()))
    }

    fun onActivityResume(context: Context?) {
        record("@onActivityResume", mapOf("page" to pageName(context)))
    }

    fun onActivityPause(context: Context?) {
        record("@onActivityPause", mapOf("page" to pageName(context)))
    }

    fun onEvent(context: Context?, eventId: String?) {
        record(eventId ?: "", emptyMap())
    }

    fun onEventMap(context: Context?, eventId: String?, map: Map<String, String?>?) {
        record(eventId ?: "", (map ?: emptyMap()).mapValues { it.value ?: "" })
    }

    private fun pageName(context: Context?): String = context?.javaClass?.simpleName ?: ""

    private fun record(name: String, params: Map<String, String>) {
        recorded.add(Event(name, params, System.currentTimeMillis()))
        try {
            Log.d(TAG, if (params.isEmpty()) name else "$name $params")
        } catch (e: RuntimeException) {
            // android.util.Log is a stub when run on a plain JVM
        }
    }
}
