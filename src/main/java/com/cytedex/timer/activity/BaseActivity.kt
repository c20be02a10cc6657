package com.cytedex.timer.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the Kotlin screens. They use only what AppCompatActivity offers; page tracking
 * for ads is done by App's activity lifecycle callbacks.
 */
open class BaseActivity : AppCompatActivity()
