package com.ixvotec.utils;

import android.widget.EditText;

public class Validation {

    /**
     * A field holding only whitespace counts as empty.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    public static boolean isDotOnly(EditText editText) {
        // True for "." or "...". False for "", since + needs at least one dot.
        return editText.getText().toString().trim().matches("\\.+");
    }

    /* true when the field is not a 10-digit mobile number */
    public static boolean isContactNo(EditText editText) {
        return !editText.getText().toString().trim().matches("[0-9]{10}");
    }
}
