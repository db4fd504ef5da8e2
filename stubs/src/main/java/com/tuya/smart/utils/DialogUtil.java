package com.tuya.smart.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Stand-in for the vendor UI kit's dialogs: plain AlertDialogs.
 */
public class DialogUtil {

    public interface SimpleInputDialogInterface {
        void onPositive(DialogInterface dialog, String input);

        void onNegative(DialogInterface dialog);
    }

    /**
     * A dialog with a title, a message and up to three buttons (an empty label leaves its button
     * out); every button reports to the listener. The caller shows it.
     */
    public static Dialog createConfirmDialog(Context context, String title, String msg, String positive, String negative,
                                             String neutral, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, listener);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, listener);
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, listener);
        }
        return builder.create();
    }

    public static Dialog a(Context context, String title, String msg, String positive, String negative,
                           String neutral, DialogInterface.OnClickListener listener) {
        return createConfirmDialog(context, title, msg, positive, negative, neutral, listener);
    }

    /**
     * Shows a confirmation of msg with OK and Cancel.
     */
    public static void b(Context context, String msg, DialogInterface.OnClickListener listener) {
        createConfirmDialog(context, null, msg, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), null, listener).show();
    }

    /**
     * Shows a text input filled with defaultText; OK hands the text to onPositive. The flag of the
     * vendor's dialog is not needed here.
     */
    public static void a(Context context, String title, String defaultText, boolean flag, final SimpleInputDialogInterface listener) {
        final EditText input = new EditText(context);
        input.setText(defaultText);
        new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositive(dialog, input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative(dialog);
                    }
                })
                .show();
    }
}
