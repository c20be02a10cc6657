// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): the answer to a download
// confirmation (given to DownloadConfirmListener).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
