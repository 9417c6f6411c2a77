// Stand-in for what wdullaer's material date and time pickers share: dark theme and accent colour over a platform picker dialog.
package com.wdullaer.materialdatetimepicker;

import android.app.AlertDialog;
import android.app.DialogFragment;

public abstract class PickerDialog extends DialogFragment {
    protected int accent;
    protected boolean dark;

    /** The platform dialog theme for the dark flag. */
    protected int theme() {
        return dark ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (accent != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(accent);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(accent);
        }
    }
}
