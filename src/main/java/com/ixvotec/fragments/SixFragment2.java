/*
 * Collects up to nine point amounts, each tied to a fixed string key, and hands them to the
 * hosting DoublePanaActivity. onCreateView inflates the layout, and initView binds the nine inputs
 * and the proceed label. A tap on the label runs validation, which rejects the form through the
 * activity's showToast. Only when it passes does it build the list with addData and pass it to
 * sendData. The host must be DoublePanaActivity, because each step casts requireActivity() to that
 * type.
 */
package com.ixvotec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvotec.Model.PointDataModel;
import com.ixvotec.R;
import com.ixvotec.adminactivity.DoublePanaActivity;

import java.util.ArrayList;

public class SixFragment2 extends Fragment {
/**
 * Proceed control; its click listener is the only way validation is reached.
 */
TextView textProceed;
/**
 * Both validation and addData read these inputs in the fixed order edt1 to edt9, and addData pairs
 * each one with its own string key.
 */
EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9;
    public SixFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_six_2, container, false);
        initView(view);
        return  view;
    }



    /**
     * Fills the fields that validation and addData read; it runs from onCreateView, so it finishes
     * before any tap can occur.
     */
    private void initView(View view) {
        edt1 = view.findViewById(R.id.edt1);
        edt2 = view.findViewById(R.id.edt2);
        edt3 = view.findViewById(R.id.edt3);
        edt4 = view.findViewById(R.id.edt4);
        edt5 = view.findViewById(R.id.edt5);
        edt6 = view.findViewById(R.id.edt6);
        edt7 = view.findViewById(R.id.edt7);
        edt8 = view.findViewById(R.id.edt8);
        edt9 = view.findViewById(R.id.edt9);
        textProceed = view.findViewById(R.id.textProceed);

        // Each tap runs a fresh validation, so a corrected form can be resent without rebuilding
        // the view.
        textProceed.setOnClickListener(view1 -> {
            validation();
        });
    }

    // Every filled field needs at least 5 points; nothing filled is rejected too
    private void validation() {
        // Set when a filled field is below the minimum; after the checks, this flag alone decides
        // whether data is sent.
        boolean cancel = false;
         // Emptiness is judged on trimmed text, so a field holding only spaces counts as empty
         // here, and addData skips it too.
         if (edt1.getText().toString().trim().isEmpty()
                && edt2.getText().toString().trim().isEmpty()
                && edt3.getText().toString().trim().isEmpty()
                && edt4.getText().toString().trim().isEmpty()
                && edt5.getText().toString().trim().isEmpty()
                && edt6.getText().toString().trim().isEmpty()
                && edt7.getText().toString().trim().isEmpty()
                && edt8.getText().toString().trim().isEmpty()
                && edt9.getText().toString().trim().isEmpty()) {

            ((DoublePanaActivity) requireActivity()).showToast();
            // Returning here skips the cancel test below, so an all-empty form never reaches
            // sendData.
            return;

        } else {
            // The else-if chain stops at the first filled field below 5, so one toast is shown
            // however many fields fail. For example, with edt2 = 3 and edt5 = 2, edt2 trips the
            // check and edt5 is never parsed.
            if (!edt1.getText().toString().trim().isEmpty() && (Integer.parseInt(edt1.getText().toString()) < 5)) {
                ((DoublePanaActivity) requireActivity()).showToast();
        cancel=true;
            }else if (!edt2.getText().toString().trim().isEmpty() && (Integer.parseInt(edt2.getText().toString()) < 5)) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel=true;
            } else if (!edt3.getText().toString().trim().isEmpty() && (Integer.parseInt(edt3.getText().toString()) < 5)) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel=true;
            }else if (!edt4.getText().toString().trim().isEmpty() && (Integer.parseInt(edt4.getText().toString()) < 5)) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel=true;
            }else if (!edt5.getText().toString().trim().isEmpty() && (Integer.parseInt(edt5.getText().toString()) < 5)) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel=true;
            }else if (!edt6.getText().toString().trim().isEmpty() && (Integer.parseInt(edt6.getText().toString()) < 5)) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel=true;
            }else if (!edt7.getText().toString().trim().isEmpty() && (Integer.parseInt(edt7.getText().toString()) < 5)) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel=true;
            }else if (!edt8.getText().toString().trim().isEmpty() && (Integer.parseInt(edt8.getText().toString()) < 5)) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel=true;
            }else if (!edt9.getText().toString().trim().isEmpty() && (Integer.parseInt(edt9.getText().toString()) < 5)) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel=true;

            }
         }if (!cancel) {
           ((DoublePanaActivity) requireActivity()).sendData(addData());
        }


    }
    /**
     * Builds one PointDataModel per filled field, in edt1 to edt9 order. Each entry pairs the
     * field's fixed string key with its parsed amount and the activity's open_close value read at
     * call time. Empty fields add nothing, so filling only edt3 = 10 and edt9 = 7 gives a two-item
     * list with keys "466" then "899".
     */
    public ArrayList<PointDataModel> addData(){
        ArrayList<PointDataModel> pointDataList = new ArrayList<>();

        if (!edt1.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("114", Integer.parseInt(edt1.getText().toString()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("330", Integer.parseInt(edt2.getText().toString()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("466", Integer.parseInt(edt3.getText().toString()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("880", Integer.parseInt(edt4.getText().toString()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("600", Integer.parseInt(edt5.getText().toString()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("277", Integer.parseInt(edt6.getText().toString()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("448", Integer.parseInt(edt7.getText().toString()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("556", Integer.parseInt(edt8.getText().toString()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("899", Integer.parseInt(edt9.getText().toString()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        return pointDataList;
    }

}
