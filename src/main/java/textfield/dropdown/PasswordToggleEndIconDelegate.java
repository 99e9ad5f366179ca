/*
 * End-icon behaviour for a TextInputLayout that toggles an EditText between masked and plain text.
 * initialize sets the eye icon, its description and a click handler, attaches two listeners and
 * masks password-typed fields at once. The checked state of endIconView mirrors whether masking is
 * off. When an EditText attaches, the text watcher is registered on it again; when the end icon
 * changes and previousIcon is 1, masking is restored and the watcher is removed on a later pass of
 * the view's queue.
 */
package textfield.dropdown;

import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

public class PasswordToggleEndIconDelegate extends EndIconDelegate {

    /**
     * Before every text change, the checked state of endIconView is synced to the opposite of
     * "masked".
     */
    public final TextWatcher textWatcher = new com.google.android.material.internal.TextWatcherAdapter() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Checked means no PasswordTransformationMethod is set, so each edit brings the icon
            // back in line if the transformation was changed without a click on the icon.
            endIconView.setChecked(
                    !PasswordToggleEndIconDelegate.hasPasswordTransformation(PasswordToggleEndIconDelegate.this));
        }
    };

    public final TextInputLayout.OnEditTextAttachedListener onEditTextAttachedListener =
            new TextInputLayout.OnEditTextAttachedListener() {
                @Override
                public void onEditTextAttached(TextInputLayout layout) {
                    EditText editText = layout.getEditText();
                    // The icon is made visible and checkable before its checked state is set on
                    // the next line.
                    layout.setEndIconVisible(true);
                    layout.setEndIconCheckable(true);
                    endIconView.setChecked(
                            !PasswordToggleEndIconDelegate.hasPasswordTransformation(PasswordToggleEndIconDelegate.this));
                    // Removing first keeps the watcher from being added twice when the same
                    // EditText attaches again.
                    editText.removeTextChangedListener(textWatcher);
                    editText.addTextChangedListener(textWatcher);
                }
            };
    public final TextInputLayout.OnEndIconChangedListener onEndIconChangedListener =
            new TextInputLayout.OnEndIconChangedListener() {
                @Override
                public void onEndIconChanged(TextInputLayout layout, int previousIcon) {
                    final EditText editText = layout.getEditText();
                    if (editText != null && previousIcon == 1) {
                        // The field is masked again as this mode is left, so plain text is not
                        // left showing under whatever icon comes next.
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Posting defers the watcher's removal to a later pass of the view's
                        // message queue instead of doing it inside this callback.
                        editText.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        editText.removeTextChangedListener(textWatcher);
                                    }
                                });
                    }
                }
            };

    /**
     * Only hands the layout to EndIconDelegate; the listeners are attached in initialize, not
     * here.
     */
    public PasswordToggleEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public static boolean hasPasswordTransformation(PasswordToggleEndIconDelegate passwordToggleEndIconDelegate) {
        EditText editText = passwordToggleEndIconDelegate.textInputLayout.getEditText();
        // A missing EditText counts as not masked, so callers would set endIconView to checked.
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public void initialize() {
        // The drawable comes from AppCompatResources so it resolves through the delegate's
        // context.
        this.textInputLayout.setEndIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.context, R.drawable.design_password_eye));
        this.textInputLayout.setEndIconContentDescription(this.textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        this.textInputLayout.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = textInputLayout.getEditText();
                        if (editText == null) {
                            return;
                        }
                        // The cursor end is saved before the switch and put back after it; -1,
                        // meaning no selection, is not restored.
                        int selection = editText.getSelectionEnd();
                        // Each click flips the state: a masked field becomes plain and a plain one
                        // becomes masked.
                        if (PasswordToggleEndIconDelegate.hasPasswordTransformation(PasswordToggleEndIconDelegate.this)) {
                            editText.setTransformationMethod(null);
                        } else {
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (selection >= 0) {
                            editText.setSelection(selection);
                        }
                        // Refreshing the drawable state makes the eye icon match the new masked or
                        // plain state.
                        textInputLayout.refreshEndIconDrawableState();
                    }
                });
        // Every call to initialize() attaches both listeners again.
        this.textInputLayout.addOnEditTextAttachedListener(this.onEditTextAttachedListener);
        this.textInputLayout.addOnEndIconChangedListener(this.onEndIconChangedListener);
        EditText editText = this.textInputLayout.getEditText();
        // Make sure the password is hidden when the feature is initialized.
        if (editText != null) {
            boolean testPasswordInputType =
                    (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD)
                            || (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                            || (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                            || (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
            if (testPasswordInputType) {
                // Fields whose input type matches none of the four values keep their current
                // transformation.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

}
