/*
 * Robolectric tests for a drop-down text field and a password toggle, each placed inside a
 * TextInputLayout. Fields on the test instance hold a plain activity, a Material-themed context
 * for building views, a shared layout, and a counter that the subclass in field() increments on
 * every performFiltering call. The tests cover the hint and accessible popup, the README's
 * drop-down example built from its own style attribute, width under an AT_MOST spec, the effect of
 * inputType none, and the mask toggle.
 */
package textfield.dropdown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** MaterialAutoCompleteTextView and PasswordToggleEndIconDelegate. */
@RunWith(RobolectricTestRunner.class)
public class TextFieldTest {
    static final String[] RANKS = {"Major", "Colonel", "Lieutenant General"};
    final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * TextInputLayout and its icons read attributes from a Material Components theme, so every
     * view here is built from this context.
     */
    final Context ctx = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light);
    final TextInputLayout layout = new TextInputLayout(ctx);
    /**
     * Counts performFiltering calls; JUnit makes a new instance for each test, so the count starts
     * at 0 every time.
     */
    int filtered;

    MaterialAutoCompleteTextView field() {
        // The anonymous subclass counts each filtering pass, then hands on to the normal
        // behaviour.
        MaterialAutoCompleteTextView v = new MaterialAutoCompleteTextView(ctx, null) {
            @Override
            protected void performFiltering(CharSequence text, int keyCode) {
                filtered++;
                super.performFiltering(text, keyCode);
            }
        };
        layout.addView(v);
        // Three ranks, with the widest last.
        v.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, RANKS));
        return v;
    }

    @Test
    public void hintAndPopupFillsChosenItemWithoutFiltering() {
        MaterialAutoCompleteTextView v = field();
        layout.setHint("Rank");
        activity.setContentView(layout);
        assertEquals("Rank", v.getHint().toString());

        // Touch exploration is turned on before showDropDown, and the asserts then find
        // modalListPopup showing.
        shadowOf(v.accessibilityManager).setTouchExplorationEnabled(true);
        v.showDropDown();
        assertTrue(v.modalListPopup.isShowing());
        // Choosing item 2 fills in its text and closes the popup without a single filtering pass.
        assertTrue(v.modalListPopup.performItemClick(2));
        assertEquals(RANKS[2], v.getText().toString());
        assertEquals(0, filtered);
        assertFalse(v.modalListPopup.isShowing());
        v.setText("Maj"); // a typed text does filter
        assertEquals(1, filtered);
    }

    @Test
    public void readmeExampleFloatsHintAbovePickedTextAndOpensListOnTap() throws Exception {
        // The README's drop-down example, built as its inflation builds it: the child gets the
        // layout's context.
        Matcher style = Pattern.compile("style=\"(@style/[\\w.]+)\"")
                .matcher(new String(Files.readAllBytes(Paths.get("README.md"))));
        // Fails if the README has no style="@style/..." attribute; group(1) is the first one
        // found.
        assertTrue(style.find());
        TextInputLayout box = new TextInputLayout(ctx, Robolectric.buildAttributeSet()
                .setStyleAttribute(style.group(1)).addAttribute(android.R.attr.hint, "Rank").build());
        // As in inflation, the field takes the layout's context rather than ctx.
        MaterialAutoCompleteTextView v = new MaterialAutoCompleteTextView(box.getContext(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.inputType, "none").build());
        box.addView(v, new LinearLayout.LayoutParams(-1, -2));
        v.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, RANKS));
        activity.setContentView(box);
        shadowOf(Looper.getMainLooper()).idle();

        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up 10 pixels inside the field's top-left, sent through the root view,
            // open the list.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + 10, at[1] + 10, 0));
        }
        assertTrue(v.isPopupShowing());
        // false tells setText not to filter, as a list pick does.
        v.setText(RANKS[2], false); // as a pick from the list sets it
        shadowOf(Looper.getMainLooper()).idle();

        // The collapsed hint bounds are only reachable through the private collapsingTextHelper
        // field.
        Field helper = TextInputLayout.class.getDeclaredField("collapsingTextHelper");
        helper.setAccessible(true);
        RectF hint = new RectF();
        ((CollapsingTextHelper) helper.get(box)).getCollapsedTextActualBounds(hint, box.getWidth(), Gravity.START);
        int[] boxAt = new int[2];
        box.getLocationInWindow(boxAt);
        v.getLocationInWindow(at);
        assertTrue(hint.height() > 0);
        // The bounds are in the layout's coordinates, so the hint must end at or above the field's
        // offset in the layout plus its extended top padding, where the text area starts.
        assertTrue(hint.bottom <= at[1] - boxAt[1] + v.getExtendedPaddingTop());
    }

    @Test
    public void atMostWidthFitsWidestSuggestionPlusEndIconButNotMoreThanSpec() {
        MaterialAutoCompleteTextView v = field();
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        layout.setEndIconDrawable(R.drawable.design_password_eye);
        // Width at most 1000, height unspecified.
        int atMost = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), free = MeasureSpec.UNSPECIFIED;
        layout.measure(atMost, free);
        // Item 2, the longest rank, measured without limits is the widest row the list needs.
        View widest = v.getAdapter().getView(2, null, layout);
        widest.measure(free, free);
        int icon = layout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
        assertTrue(icon > 0);
        v.measure(atMost, free);
        // The field is at least as wide as that row plus the end icon, yet stays within the 1000
        // limit.
        assertTrue(v.getMeasuredWidth() >= widest.getMeasuredWidth() + icon);
        assertTrue(v.getMeasuredWidth() <= 1000);

        // A 200-character item wider than the limit makes the field take exactly 1000.
        v.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, new String[] {"W".repeat(200)}));
        v.measure(atMost, free);
        assertEquals(1000, v.getMeasuredWidth());
    }

    @Test
    public void inputTypeNoneIsNotEditable() {
        // The default input type keeps a key listener, while inputType none removes it, so nothing
        // can be typed.
        assertNotNull(new MaterialAutoCompleteTextView(ctx, null).getKeyListener());
        assertNull(new MaterialAutoCompleteTextView(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.inputType, "none").build()).getKeyListener());
    }

    @Test
    public void setUpAndClicksToggleMask() {
        EditText edit = new EditText(ctx);
        edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edit.setText("secret");
        layout.addView(edit);
        // Before the delegate runs, the text is not masked.
        assertFalse(edit.getTransformationMethod() instanceof PasswordTransformationMethod);

        // initialize() shows a checkable end icon with a drawable and description, and masks the
        // text.
        new PasswordToggleEndIconDelegate(layout).initialize();
        CheckableImageButton icon = layout.findViewById(R.id.text_input_end_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull(icon.getDrawable());
        assertEquals(ctx.getText(R.string.password_toggle_content_description), icon.getContentDescription());
        assertTrue(icon.isCheckable());
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);

        edit.setSelection(3);
        icon.performClick();
        // Showing the text drops the transformation but keeps the cursor at 3, and the icon
        // becomes checked.
        assertNull(edit.getTransformationMethod());
        assertEquals(3, edit.getSelectionEnd());
        assertTrue(icon.isChecked());
        icon.performClick();
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isChecked());

        // Checked by hand while the text is still masked.
        icon.setChecked(true);
        edit.append("!"); // a text change brings the checked state back in line with the mask
        assertFalse(icon.isChecked());
    }
}
