// Stand-in for wdullaer's material TimePickerDialog: a PickerDialog that hands on to the platform time picker.
package com.wdullaer.materialdatetimepicker.time;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import com.wdullaer.materialdatetimepicker.PickerDialog;

public class TimePickerDialog extends PickerDialog implements android.app.TimePickerDialog.OnTimeSetListener {

    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }

    private OnTimeSetListener listener;
    private int hour, minute;
    private boolean is24Hour;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        dialog.is24Hour = is24HourMode;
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
        return new android.app.TimePickerDialog(getActivity(), theme(), this, hour, minute, is24Hour);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The platform picker has no seconds, so second is always 0 here, whereas the library can
        // pass a picked second when seconds are enabled.
        listener.onTimeSet(this, hourOfDay, minute, 0);
    }
}
