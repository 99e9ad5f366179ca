package textfield.dropdown;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks of MaterialAutoCompleteTextView's list popup: the chosen item's text goes into the
 * field without filtering again, then the popup closes.
 */
public class PopupItemClickListener implements AdapterView.OnItemClickListener {

    public final MaterialAutoCompleteTextView view;

    public PopupItemClickListener(MaterialAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View selectedView, int position, long id) {
        MaterialAutoCompleteTextView.updateText(view, view.getAdapter().getItem(position));
        view.modalListPopup.dismiss();
    }
}
