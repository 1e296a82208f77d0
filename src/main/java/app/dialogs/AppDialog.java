/*
 * Wraps one MaterialDialog, created with the default behaviour, and exposes its builder calls to
 * Java. Each static method passes its arguments through given(), which turns an argument into null
 * when its mask bit is set. It then makes the MaterialDialog call and returns the same wrapper for
 * chaining. Click callbacks go through forThis so that they receive this AppDialog.
 */
package app.dialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import app.message.MessageBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's dialog: a material dialog that hands itself, not the material dialog, to the button
 * callbacks set through it, and a MessageBuilder to its message settings.
 *
 * The static calls are the material dialog's with Kotlin's default arguments, for Java callers. A
 * bit set in mask leaves that argument out, so that it takes its default (none): bit 1 is the
 * resource, 2 the text, 4 the callback. The set* names are the same calls.
 */
public class AppDialog {
    public final MaterialDialog dialog;

    public AppDialog(Context context) {
        // There is one MaterialDialog per wrapper, created up front, and every call below changes
        // that one instance.
        this.dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
    }

    public final Context getContext() {
        return dialog.getContext();
    }

    public final void show() {
        dialog.show();
    }

    /** Back and outside touches no longer close the dialog; only its buttons do. */
    public final void disableCancel() {
        dialog.cancelable(false);
    }

    public final void disableOutsideCancel() {
        // Touches outside no longer close the dialog, but back still does unless disableCancel is
        // also called.
        dialog.cancelOnTouchOutside(false);
    }

    private static <T> T given(T argument, int mask, int bit) {
        // With mask 2, bit 1 keeps its argument and bit 2 gives null; with mask 0, every argument
        // is kept.
        return (mask & bit) == 0 ? argument : null;
    }

    /** click, called with this dialog. */
    private Function1<MaterialDialog, Unit> forThis(Function1 click) {
        // A null callback stays null, so the MaterialDialog gets no click handler at all.
        if (click == null) {
            return null;
        }
        return shown -> {
            // The MaterialDialog the library passes in is ignored; click gets this wrapper
            // instead.
            click.invoke(this);
            return Unit.INSTANCE;
        };
    }

    public static AppDialog title(AppDialog dialog, Integer res, String text, int mask) {
        dialog.dialog.title(given(res, mask, 1), given(text, mask, 2));
        return dialog;
    }

    public static AppDialog setTitle(AppDialog dialog, Integer res, String text, int mask) {
        return title(dialog, res, text, mask);
    }

    public static AppDialog message(AppDialog dialog, Integer res, CharSequence text, Function1 settings, int mask) {
        Function1 style = given(settings, mask, 4);
        // Bit 4 drops the settings callback; otherwise the callback gets a MessageBuilder around
        // the message object the library passes in.
        dialog.dialog.message(given(res, mask, 1), given(text, mask, 2), style == null ? null : message -> {
            style.invoke(new MessageBuilder(message));
            return Unit.INSTANCE;
        });
        return dialog;
    }

    public static AppDialog setMessage(AppDialog dialog, Integer res, CharSequence text, Function1 settings,
            int mask) {
        return message(dialog, res, text, settings, mask);
    }

    public static AppDialog positiveButton(AppDialog dialog, Integer res, CharSequence text, Function1 click,
            int mask) {
        dialog.dialog.positiveButton(given(res, mask, 1), given(text, mask, 2), dialog.forThis(given(click, mask, 4)));
        return dialog;
    }

    public static AppDialog setPositiveButton(AppDialog dialog, Integer res, CharSequence text, Function1 click,
            int mask) {
        return positiveButton(dialog, res, text, click, mask);
    }

    /** A negative button has no text of its own here; only its resource and callback. */
    public static AppDialog negativeButton(AppDialog dialog, Integer res, Function1 click, int mask) {
        // The text is always null, so only mask bits 1 and 4 do anything here.
        dialog.dialog.negativeButton(given(res, mask, 1), null, dialog.forThis(given(click, mask, 4)));
        return dialog;
    }

    public static AppDialog setNegativeButton(AppDialog dialog, Integer res, Function1 click, int mask) {
        return negativeButton(dialog, res, click, mask);
    }

    /**
     * Unlike the static calls, this takes no mask, so every argument goes through unchanged.
     */
    public final AppDialog neutralButton(Integer res, CharSequence text, Function1 click) {
        dialog.neutralButton(res, text, forThis(click));
        return this;
    }

    public static AppDialog cornerRadius(AppDialog dialog, Float radius) {
        // Only the radius is passed; the second argument is always null.
        dialog.dialog.cornerRadius(radius, null);
        return dialog;
    }

    public static AppDialog setCornerRadius(AppDialog dialog, Float radius) {
        return cornerRadius(dialog, radius);
    }
}
