// Stand-in for material-dialogs' MaterialDialog, under the obfuscated member names the app calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog with a title shown in its own layout, optional content text, an optional custom
 * view or input field, and positive, neutral and negative buttons. A title or button without text
 * is hidden (GONE). Its width is taken from the screen, up to a tablet-sized cap.
 */
public class MaterialDialog extends Dialog {

    /** Button callback. */
    public interface j {
        void a(MaterialDialog dialog);
    }

    /** Input callback, handed the input field's text when the positive button is clicked. */
    public interface c {
        void a(MaterialDialog dialog, CharSequence input);
    }

    /** Collects the dialog's settings; c() builds the dialog and d() builds and shows it. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private int customLayout;
        private CharSequence positiveText;
        private CharSequence neutralText;
        private CharSequence negativeText;
        private boolean autoDismiss = true;
        private boolean defaultPositive;
        private j positiveCallback;
        private j negativeCallback;
        private j neutralCallback;
        private boolean hasInput;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private c inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Context a() {
            return context;
        }

        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder b(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder a(int layoutRes) {
            this.customLayout = layoutRes;
            return this;
        }

        public Builder c(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder d(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder e(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder a(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder a(j callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder b(j callback) {
            this.negativeCallback = callback;
            return this;
        }

        public Builder c(j callback) {
            this.neutralCallback = callback;
            return this;
        }

        public Builder a(CharSequence hint, CharSequence prefill, c callback) {
            this.hasInput = true;
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder b() {
            this.defaultPositive = true;
            return this;
        }

        public MaterialDialog c() {
            return new MaterialDialog(this);
        }

        public MaterialDialog d() {
            MaterialDialog dialog = c();
            dialog.show();
            return dialog;
        }
    }

    private final Builder builder;
    private final TextView titleView;
    private final View customView;
    private final EditText input;
    private final Button positiveButton;
    private final Button neutralButton;
    private final Button negativeButton;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = getContext();
        // The title shows in titleView, so the window's own title bar never shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding / 2, padding, dp(context, 8));

        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setTextAppearance(android.R.style.TextAppearance_Material_Title);
        titleView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(titleView, matchWidth());

        if (builder.content != null) {
            TextView contentView = new TextView(context);
            contentView.setText(builder.content);
            root.addView(contentView, matchWidth());
        }

        if (builder.customLayout != 0) {
            customView = LayoutInflater.from(context).inflate(builder.customLayout, root, false);
            root.addView(customView);
            input = null;
        } else if (builder.hasInput) {
            customView = null;
            input = new EditText(context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            if (builder.inputPrefill != null) {
                input.setSelection(input.getText().length());
            }
            root.addView(input, matchWidth());
        } else {
            customView = null;
            input = null;
        }

        // All three buttons are packed together at the end of this row, in the order neutral,
        // negative, positive; material-dialogs places the neutral button apart from the other two,
        // at the start side.
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.END);
        neutralButton = addButton(buttonRow, DialogAction.NEUTRAL);
        negativeButton = addButton(buttonRow, DialogAction.NEGATIVE);
        positiveButton = addButton(buttonRow, DialogAction.POSITIVE);
        root.addView(buttonRow, matchWidth());

        CharSequence positive = builder.positiveText;
        if (positive == null && builder.defaultPositive) {
            positive = context.getString(android.R.string.ok);
        }
        a(DialogAction.POSITIVE, positive);
        a(DialogAction.NEUTRAL, builder.neutralText);
        a(DialogAction.NEGATIVE, builder.negativeText);

        setContentView(root);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setLayout(Math.min(screenWidth, dp(context, 400)),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setTitle(builder.title);
    }

    /** Shows the title above the content. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        showText(titleView, title);
    }

    /** The custom view, or null if none was set. */
    public View g() {
        return customView;
    }

    /** The input field, or null if the dialog has none. */
    public EditText f() {
        return input;
    }

    /** Sets a button's text; null or empty text hides the button. */
    public void a(DialogAction action, CharSequence text) {
        showText(buttonFor(action), text);
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        boolean visible = text != null && text.length() > 0;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        super.show();
        if (input != null) {
            input.post(new com.afollestad.materialdialogs.a.b(this, builder));
        }
    }

    private Button buttonFor(DialogAction action) {
        switch (action) {
            case POSITIVE:
                return positiveButton;
            case NEUTRAL:
                return neutralButton;
            default:
                return negativeButton;
        }
    }

    private Button addButton(LinearLayout row, final DialogAction action) {
        Button button = new Button(getContext(), null, android.R.attr.buttonBarButtonStyle);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(action);
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    private void onButtonClick(DialogAction action) {
        switch (action) {
            case POSITIVE:
                if (builder.positiveCallback != null) {
                    builder.positiveCallback.a(this);
                }
                if (input != null && builder.inputCallback != null) {
                    builder.inputCallback.a(this, input.getText().toString());
                }
                break;
            case NEUTRAL:
                if (builder.neutralCallback != null) {
                    builder.neutralCallback.a(this);
                }
                break;
            default:
                if (builder.negativeCallback != null) {
                    builder.negativeCallback.a(this);
                }
                break;
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
