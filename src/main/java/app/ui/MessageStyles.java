package app.ui;

/**
 * The message styles of the sign-in screen's dialogs.
 */
public final class MessageStyles {
    public static final ColourOptionAction onboarding = ColourOptionAction.MESSAGE_0;
    public static final ColourOptionAction about = ColourOptionAction.MESSAGE_1;

    private MessageStyles() {
    }
}
