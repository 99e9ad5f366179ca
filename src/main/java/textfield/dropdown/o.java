package textfield.dropdown;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks of MaterialAutoCompleteTextView's list popup: the chosen item's text goes into the
 * field without filtering again, then the popup closes.
 */
public class o implements AdapterView.OnItemClickListener {

    public final MaterialAutoCompleteTextView view;

    public o(MaterialAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View selectedView, int position, long id) {
        MaterialAutoCompleteTextView.a(view, view.getAdapter().getItem(position));
        view.e.dismiss();
    }
}
