/*
 * Wraps a dialog's message settings. applyStyle switches the message to HTML rendering and passes
 * null, so no link-click handler is set.
 */
package app.message;

import com.afollestad.materialdialogs.message.DialogMessageSettings;

/**
 * The settings of a dialog's message. The app's messages may hold simple HTML.
 */
public final class MessageBuilder {
    public final DialogMessageSettings settings;

    public MessageBuilder(DialogMessageSettings settings) {
        this.settings = settings;
    }

    public static void applyStyle(MessageBuilder message) {
        message.settings.html(null);
    }
}
