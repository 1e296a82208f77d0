package app.ui;

/**
 * The message styles of the preset dialogs.
 */
public final class DialogMessageStyles {
    public static final ColourOptionAction presetSummary = ColourOptionAction.MESSAGE_2;
    public static final ColourOptionAction presetExistsSummary = ColourOptionAction.MESSAGE_3;

    private DialogMessageStyles() {
    }
}
