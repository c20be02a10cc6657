package com.cytedex.timer.view;

// Restores the activity's window brightness and releases the preview player after dismissal.
class SetRingsRestoreTask implements Runnable {
    final SetRingsDismissListener listener;

    SetRingsRestoreTask(SetRingsDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.setWindowAlpha(1f, listener.activity);
        // Confirm releases the player itself. This covers a preview still playing when the popup
        // is dismissed by Back or an outside touch.
        if (listener.dialog.player != null) {
            listener.dialog.player.stop();
            listener.dialog.player.release();
            listener.dialog.player = null;
        }
    }
}
