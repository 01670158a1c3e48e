/*
 * A dialog fragment that shows a string resource and tells a Listener which button was pressed.
 */
package com.pritania.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;

/**
 * A message with a confirm and a cancel button.
 */
public class SimpleTipDialog extends DialogFragment {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * A string resource id, passed to setMessage.
     */
    private final int message;
    private final Listener listener;

    public SimpleTipDialog(int message, Listener listener) {
        this.message = message;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each button calls its own listener method, and AlertDialog dismisses the dialog after
        // either click.
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onCancel())
                .create();
    }
}
