// Stand-in for the host's dialog manager: shows Android AlertDialogs in its activity.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogLinkManager {
    private final Activity activity;

    public interface OkDialogListener {
        void onOk();
    }

    public interface OkCancelDialogListener {
        void onCancel();

        void onOk();
    }

    public DialogLinkManager(Activity activity) {
        this.activity = activity;
    }

    public void showTitleAndMessageOkDialog(String title, String message, String okText, boolean cancelable,
                                            boolean canceledOnTouchOutside, OkDialogListener listener) {
        show(new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(okText, (d, w) -> {
                    if (listener != null) {
                        listener.onOk();
                    }
                }), canceledOnTouchOutside);
    }

    public void showTitleMessageOkCancelDialog(String title, String message, String okText, String cancelText, boolean cancelable,
                                               boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        show(new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(okText, (d, w) -> listener.onOk())
                .setNegativeButton(cancelText, (d, w) -> listener.onCancel()), canceledOnTouchOutside);
    }

    private void show(AlertDialog.Builder builder, boolean canceledOnTouchOutside) {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
