package textfield.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import java.util.Locale;

/**
 * Auto-complete text view that can widen itself to fit its suggestions and show its list through
 * the field modalListPopup.
 */
public class MaterialAutoCompleteTextView extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

    public final Rect tempRect = new Rect();

    public final AccessibilityManager accessibilityManager;
    public final ListPopupWindow modalListPopup;

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        // The context is first passed through MaterialThemeOverlay.wrap, which may wrap it with a
        // theme overlay.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.autoCompleteTextViewStyle, 0), attrs, R.attr.autoCompleteTextViewStyle);
        // Re-read the context so attributes below resolve against the wrapped context, not the one
        // passed in.
        context = this.getContext();
        TypedArray attributes = com.google.android.material.internal.ThemeEnforcement.obtainStyledAttributes(
                context,
                attrs,
                R.styleable.MaterialAutoCompleteTextView,
                R.attr.autoCompleteTextViewStyle,
                R.style.Widget_AppCompat_AutoCompleteTextView);
        // When the first attribute in the array is present and equals 0, the key listener is
        // removed so the text cannot be typed.
        if (attributes.hasValue(0) && attributes.getInt(0, 0) == 0) {
            this.setKeyListener(null);
        }
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        this.modalListPopup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle, 0);
        modalListPopup.setModal(true);
        modalListPopup.setAnchorView(this);
        modalListPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // modalListPopup gets the same adapter as this view; setAdapter repeats this so the two
        // never differ.
        modalListPopup.setAdapter(this.getAdapter());
        modalListPopup.setOnItemClickListener(new PopupItemClickListener(this));
        attributes.recycle();
    }

    /**
     * Sets the text for a chosen item without re-running the filter. From API 17, setText(text,
     * false) skips filtering. Earlier versions have no such overload, so the adapter is detached
     * during setText and then restored.
     */
    public static void updateText(MaterialAutoCompleteTextView view, Object item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setText(view.convertSelectionToString(item), false);
        } else {
            ListAdapter onClickAdapter = view.getAdapter();
            view.setAdapter(null);
            view.setText(view.convertSelectionToString(item));
            view.setAdapter((ListAdapter & Filterable) onClickAdapter);
        }
    }

    /**
     * When the enclosing TextInputLayout has its hint enabled, that layout's hint is reported
     * instead of this view's own.
     */
    @Override
    public CharSequence getHint() {
        TextInputLayout textInputLayout = this.findTextInputLayoutAncestor();
        if (textInputLayout != null && textInputLayout.isHintEnabled()) {
            return textInputLayout.getHint();
        }
        return super.getHint();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout textInputLayout = this.findTextInputLayoutAncestor();
        // On Meizu devices, set an empty hint when none is set.
        if (textInputLayout != null && textInputLayout.isHintEnabled() && super.getHint() == null) {
            // Lowercasing with Locale.ENGLISH keeps the comparison from depending on the device
            // locale.
            if (Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
                this.setHint("");
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Widen the view to fit the widest suggestion.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int measuredWidth = this.getMeasuredWidth();
            int suggestionsLayoutWidth = 0;

            ListAdapter adapter = this.getAdapter();
            TextInputLayout textInputLayout = this.findTextInputLayoutAncestor();

            // At most 15 items are measured, counted from the selected item in modalListPopup or
            // from 0. With 40 items and item 30 selected, end is 40 and start becomes 25, so items
            // 25 to 39 are measured. With 10 items, items 0 to 9 are measured.
            int suggestionMaxItems = 15;
            if (adapter != null && textInputLayout != null) {
                int widthMeasureSpecDropDownChild =
                        MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                int heightMeasureSpecChild =
                        MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.UNSPECIFIED);

                View itemView = null;
                int itemType = 0;
                int start =
                        Math.max(
                                0, this.modalListPopup.isShowing() ? this.modalListPopup.getSelectedItemPosition() : -1);
                int end = Math.min(adapter.getCount(), start + suggestionMaxItems);
                start = Math.max(0, end - suggestionMaxItems);
                int i = start;
                for (; i < end; i++) {
                    int positionType = adapter.getItemViewType(i);
                    // A view is only reused as convertView for items of the same view type; a
                    // change of type makes the adapter inflate a new view.
                    if (positionType != itemType) {
                        itemType = positionType;
                        itemView = null;
                    }
                    itemView = adapter.getView(i, itemView, textInputLayout);
                    if (itemView.getLayoutParams() == null) {
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    itemView.measure(widthMeasureSpecDropDownChild, heightMeasureSpecChild);
                    suggestionsLayoutWidth = Math.max(suggestionsLayoutWidth, itemView.getMeasuredWidth());
                }
                Drawable popupBackground = this.modalListPopup.getBackground();
                // Add the suggestions box padding to the total width.
                if (popupBackground != null) {
                    popupBackground.getPadding(this.tempRect);
                    suggestionsLayoutWidth += this.tempRect.left + this.tempRect.right;
                }
                // Add the TextInputLayout end icon width to the suggestions.
                suggestionsLayoutWidth += textInputLayout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
            }

            // The view never gets narrower than its own measure and never wider than the spec
            // allows. For example, measured 200, suggestions 320 and AT_MOST 300 give 300.
            this.setMeasuredDimension(Math.min(Math.max(measuredWidth, suggestionsLayoutWidth),
                    MeasureSpec.getSize(widthMeasureSpec)), this.getMeasuredHeight());
        }
    }

    /**
     * Walks up the parent chain and returns the nearest TextInputLayout, or null when there is
     * none.
     */
    public final TextInputLayout findTextInputLayoutAncestor() {
        ViewParent parent = this.getParent();
        while (parent != null) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        this.modalListPopup.setAdapter(this.getAdapter());
    }

    @Override
    public void showDropDown() {
        // accessibilityManager can be null when the accessibility service is unavailable. With
        // touch exploration on, modalListPopup.show() is used instead of the default drop-down.
        if (this.accessibilityManager != null && this.accessibilityManager.isTouchExplorationEnabled()) {
            this.modalListPopup.show();
        } else {
            super.showDropDown();
        }
    }
}
