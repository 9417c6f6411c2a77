// Stand-in for wdullaer's material DatePickerDialog: a PickerDialog that hands on to the platform date picker.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.wdullaer.materialdatetimepicker.PickerDialog;

public class DatePickerDialog extends PickerDialog implements android.app.DatePickerDialog.OnDateSetListener {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setThemeDark(boolean dark) {
        this.dark = dark;
    }

    public void setAccentColor(int color) {
        accent = color;
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        // Shows the platform date picker in a platform alert theme instead of the library's own
        // material layout, so the accent colour tints only the two dialog buttons.
        return new android.app.DatePickerDialog(getActivity(), theme(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        listener.onDateSet(this, year, month, dayOfMonth);
    }
}
