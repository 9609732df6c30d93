package com.torsatix.app.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * Shows a dialog holding the given view and returns it; callers wire the view's buttons and
     * dismiss it themselves.
     */
    public AlertDialog showPhotoDialog(View view, Context context) {
        return new AlertDialog.Builder(context).setView(view).show();
    }
}
