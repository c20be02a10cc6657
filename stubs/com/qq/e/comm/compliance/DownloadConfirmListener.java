// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): asked before an ad starts an
// app download; scenes is a set of int flags. The placeholder ads start no downloads.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
