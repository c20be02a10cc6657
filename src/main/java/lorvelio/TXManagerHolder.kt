/*
 * Initializes the GDT ad SDK with the given context and app id.
 */
package lorvelio

import android.content.Context
import api.API_TX_Manager
import com.qq.e.comm.managers.GDTAdSdk

class TXManagerHolder : API_TX_Manager() {

    override fun init(cxt: Context, appid: String) {
       GDTAdSdk.init(cxt,appid)
    }

}
