/*
 * Shows a list of string options in a dialog built from dialog_pay_type and reports the tapped
 * one. setData installs the adapter and click handler and then shows the dialog, so the title, set
 * through getBinding, belongs before it. The listener is read at tap time, so one set later still
 * receives later taps. Tapping an item does not close the dialog; callers reach it through
 * getDialog for that.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zvdglks.ljwfg.R;

import java.util.List;

/**
 * A titled list of options; it shows itself once its options are set.
 */
public class PayTypeDialog {

    public interface PayTypeListener {
        void onSelect(String data);
    }

    /** The views of layout dialog_pay_type. */
    public static class Binding {
        public final TextView tvTitle;
        public final ListView lvOptions;

        Binding(Dialog dialog) {
            tvTitle = dialog.findViewById(R.id.tv_title);
            lvOptions = dialog.findViewById(R.id.lv_options);
        }
    }

    private final Dialog dialog;
    private final Binding binding;
    private PayTypeListener listener;

    public PayTypeDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_pay_type);
        binding = new Binding(dialog);
    }

    public Binding getBinding() {
        return binding;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setData(List<String> options) {
        binding.lvOptions.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_1, options));
        binding.lvOptions.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // position indexes the same list given to the adapter, so tapping the second row
                // of a two-item list passes options.get(1).
                listener.onSelect(options.get(position));
            }
        });
        dialog.show();
    }

    public void setOnSelectListener(PayTypeListener listener) {
        this.listener = listener;
    }
}
