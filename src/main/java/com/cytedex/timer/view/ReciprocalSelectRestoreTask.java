package com.cytedex.timer.view;

// Restores the activity's window brightness once the dismiss animation has run.
class ReciprocalSelectRestoreTask implements Runnable {
    final ReciprocalSelectDismissListener listener;

    ReciprocalSelectRestoreTask(ReciprocalSelectDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Alpha 1 is full brightness, which undoes the 0.65 set when the popup was shown.
        listener.dialog.setWindowAlpha(1f, listener.activity);
    }
}
