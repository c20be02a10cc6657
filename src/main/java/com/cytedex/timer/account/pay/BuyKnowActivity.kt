/*
 * Shows a screen inflated from its view binding and closes it when its image is tapped.
 */
package com.cytedex.timer.account.pay

import android.os.Bundle

import com.cytedex.timer.activity.BaseActivity
import com.cytedex.timer.databinding.ActivityBuyknowBinding

class BuyKnowActivity : BaseActivity() {

    lateinit var binding: ActivityBuyknowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBuyknowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tapping the image ends the activity and returns to the previous screen.
        binding.image.setOnClickListener { finish() }
    }

}
