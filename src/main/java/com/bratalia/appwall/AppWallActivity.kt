/*
 * Shows the app wall screen: on creation it inflates the activity layout and puts a new
 * AppWallFragment into the frame layout through one fragment transaction.
 */
package com.bratalia.appwall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class AppWallActivity : AppCompatActivity(){

    private var appWallFragment: AppWallFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_wall)

        supportFragmentManager.beginTransaction().apply {
            if (appWallFragment != null) {
                hide(appWallFragment!!)
            }else{
                appWallFragment = AppWallFragment()
                // The replace call removes any fragment already in the frame before adding this
                // one.
                replace(R.id.app_wall_frame_layout, appWallFragment!!)
                commit()
            }
        }
    }
}
