package com.cytedex.timer.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the Kotlin screens. Page tracking for ads is done by App's activity lifecycle
 * callbacks.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The screens keep their views in non-null properties (`val x: TextView by lazy {
     * findViewById(R.id.x) }`), so a lookup gives the view itself and a missing id fails at once
     * with its resource name.
     */
    override fun <T : View> findViewById(id: Int): T =
        super.findViewById<T>(id) ?: throw IllegalStateException(
            "No view with id " + resources.getResourceName(id)
        )
}
