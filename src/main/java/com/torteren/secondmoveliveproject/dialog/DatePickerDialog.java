/*
 * Wraps the platform DatePickerDialog behind a builder: the setters only store values, and create
 * turns them into one dialog whose confirm and cancel both go to the listener. The select values
 * are offsets that create converts: year and day get one added, while month passes through
 * unchanged because the platform month is zero-based too. The listener must be set before create,
 * because both callbacks call it directly.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Dialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A date picker: the selected year, month and day are given as zero-based indices (value - 1),
 * the latest selectable date as values.
 */
public class DatePickerDialog {

    public interface DateSelectListener {
        void onDateSelected(int[] date);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private DateSelectListener listener;
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private int maxYear;
        private int maxMonth;
        private int maxDay;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectListener(DateSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int index) {
            selectYear = index;
            return this;
        }

        public Builder setSelectMonth(int index) {
            selectMonth = index;
            return this;
        }

        public Builder setSelectDay(int index) {
            selectDay = index;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        /** Confirming gives {year, month, day}, month from 1. */
        public Dialog create() {
            // The platform reports a zero-based month, so month + 1 gives the 1-based month the
            // listener receives.
            android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context,
                    (view, year, month, day) -> listener.onDateSelected(new int[]{year, month + 1, day}),
                    selectYear + 1, selectMonth, selectDay + 1);
            Calendar max = Calendar.getInstance();
            // Calendar months are zero-based, so maxMonth 12 becomes index 11, December; the time
            // of day stays the current time taken by getInstance.
            max.set(maxYear, maxMonth - 1, maxDay);
            dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
            dialog.setOnCancelListener(d -> listener.onCancel());
            return dialog;
        }
    }
}
