/*
 * Keeps id and name pairs and, on click, lists the names in a dialog. Picking one stores its id,
 * shows its name and tells the listener that a selection exists. clearSelection empties both and
 * reports the loss, but only when there was something to lose.
 */
package hu.jalmetra.EContentViewer.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that opens a list dialog of its items; the chosen item's name becomes its text.
 */
public class DialogSelect extends TextView {

    public interface OnSelectionChangeListener {
        void onChange(boolean selected);
    }

    private List<Pair<Integer, String>> items = new ArrayList<>();
    private Integer selectedId;
    private OnSelectionChangeListener listener;

    public DialogSelect(Context context) {
        this(context, null);
    }

    public DialogSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The names array is rebuilt on every click, so a list set later through setItemsWithId
        // shows up next time. The dialog's index then points at the same position in items.
        setOnClickListener(v -> {
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++)
                names[i] = items.get(i).second;
            new AlertDialog.Builder(getContext()).setItems(names, (d, which) -> {
                selectedId = items.get(which).first;
                setText(names[which]);
                // Picking the same item again still calls the listener with true.
                if (listener != null)
                    listener.onChange(true);
            }).show();
        });
    }

    public void setItemsWithId(List<Pair<Integer, String>> items) {
        // The list is kept by reference, and a selection made earlier keeps its id even if the new
        // list lacks it.
        this.items = items;
    }

    public Integer getSelectedItemId() {
        return selectedId;
    }

    public void clearSelection() {
        setText(null);
        // Cleared before the listener runs, so listeners that clear each other stop here.
        if (selectedId != null) {
            selectedId = null;
            if (listener != null)
                listener.onChange(false);
        }
    }

    public void setSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }
}
