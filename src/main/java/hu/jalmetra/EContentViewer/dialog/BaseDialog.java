/*
 * Wraps an AlertDialog.Builder so that subclasses supply only the two button handlers. The
 * constructor wires the buttons, setQuestion adds the message, and show builds a dialog from
 * whatever the builder holds at that moment.
 */
package hu.jalmetra.EContentViewer.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with a positive and a negative button; a null label leaves that button out.
 */
public abstract class BaseDialog {

    protected final AlertDialog.Builder builder;

    public BaseDialog(Context context, String title, String positive, String negative) {
        builder = new AlertDialog.Builder(context).setTitle(title);
        if (positive != null)
            builder.setPositiveButton(positive, (d, w) -> onSend());
        if (negative != null)
            builder.setNegativeButton(negative, (d, w) -> onNegativeButtonClicked());
    }

    public void setQuestion(String question) {
        builder.setMessage(question);
    }

    /**
     * Each call builds and shows a new dialog, so setQuestion has to come first for its text to
     * appear.
     */
    public void show() {
        builder.show();
    }

    public abstract void onSend();

    public abstract void onNegativeButtonClicked();
}
