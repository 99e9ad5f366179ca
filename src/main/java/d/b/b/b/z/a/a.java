package d.b.b.b.z.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

/**
 * Helper that applies the view's materialThemeOverlay to a context.
 */
public class a {

    public static final int[] a =
            new int[]{android.R.attr.theme, R.attr.theme};

    public static final int[] b =
            new int[]{R.attr.materialThemeOverlay};

    public static Context a(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray materialThemeOverlayAttributes =
                context.obtainStyledAttributes(attrs, b, defStyleAttr, defStyleRes);
        int themeOverlayResourceId = materialThemeOverlayAttributes.getResourceId(0, 0);
        materialThemeOverlayAttributes.recycle();
        // A context is wrapped only when an overlay is set. It is not wrapped again when it is
        // already a ContextThemeWrapper built with the same overlay id.
        boolean shouldWrapContext = (themeOverlayResourceId != 0
                && (!(context instanceof ContextThemeWrapper)
                || ((ContextThemeWrapper) context).getThemeResId() != themeOverlayResourceId));
        if (shouldWrapContext) {
            // Wrap the context with the overlay, then apply the themes set on the xml tag over it.
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlayResourceId);

            // The android:theme and app:theme attributes of the view.
            TypedArray themeAttributes = context.obtainStyledAttributes(attrs, a);
            int androidThemeResourceId = themeAttributes.getResourceId(0, 0);
            int appThemeResourceId = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();

            // Apply the android:theme or app:theme attribute over the wrapped context
            int resId = androidThemeResourceId != 0 ? androidThemeResourceId : appThemeResourceId;
            if (resId != 0) {
                wrappedContext.getTheme().applyStyle(resId, true);
            }
            return wrappedContext;
        }
        return context;
    }

}
