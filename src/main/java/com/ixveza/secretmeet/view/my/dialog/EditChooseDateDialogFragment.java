/*
 * The picker is capped at the current time when the view is created, so no future date can be
 * chosen. Both buttons dismiss the sheet. Confirm then builds a Date for the chosen day and passes
 * it to the host, but only if the activity implements IChooseDateListener. There is no setter for
 * a separate listener.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom sheet with a date picker (e.g. a birthday). Confirm reports the chosen date to the host
 * activity, which implements IChooseDateListener.
 */
public class EditChooseDateDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private DatePicker datePicker;

    public interface IChooseDateListener {
        void onDateChange(Date date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_choose_date, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        datePicker = view.findViewById(R.id.date_picker);
        datePicker.setMaxDate(System.currentTimeMillis());
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm && getActivity() instanceof IChooseDateListener) {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes every field first, so the result carries no hour, minute, second or
            // millisecond from now. For example, picking 5 March gives 00:00:00.000 local time on
            // that day.
            calendar.clear();
            // getMonth() is zero-based, as Calendar.set expects, so it passes through unchanged.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            ((IChooseDateListener) getActivity()).onDateChange(calendar.getTime());
        }
    }
}
