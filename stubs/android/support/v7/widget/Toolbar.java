// Stand-in for the support library's Toolbar, under the name the app calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework Toolbar under the support library's name, so layouts can inflate it.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
