/*
 * Handles a click on the theme-colour preference by building a colour chooser. Its swatches are
 * each AppColour's selected value, in enum order, and the current theme's colour is preselected. A
 * ColourPickedAction made from the activity, the dialog and the current colour receives every
 * pick. The dialog is passed to CommonUtils.observeLifecycle and then shown.
 */
package app.actions;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;

import app.colour.AppColour;
import app.dialog.DialogBuilder;
import app.settings.AppearanceSettingsFragment;
import app.theme.ThemeUtils;
import app.ui.ColourPickedAction;
import app.utils.CommonUtils;
import io.github.dalsavan.sitsync.R;

/**
 * Opens the app colour chooser on the current colour; the pick goes, with the dialog, to
 * ColourPickedAction.
 */
public final class ThemeColourClickListener implements Preference.OnPreferenceClickListener {
    public final AppearanceSettingsFragment fragment;

    public ThemeColourClickListener(AppearanceSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // requireActivity throws if the fragment is not attached to an activity.
        FragmentActivity activity = fragment.requireActivity();
        AppColour current = ThemeUtils.currentTheme(activity);
        AppColour[] colours = AppColour.values();
        // values[i] is colours[i].selected, so a swatch's index matches its position in
        // AppColour.values().
        int[] values = new int[colours.length];
        for (int i = 0; i < colours.length; i++) {
            values[i] = colours[i].selected;
        }
        DialogBuilder dialog = new DialogBuilder(activity);
        // Mask 2 leaves out the text argument, so the title comes only from the string resource.
        DialogBuilder.title(dialog, R.string.change_theme, null, 2);
        ColourPickedAction picked = new ColourPickedAction(activity, dialog, current);
        // The chooser starts on current.selected, and the four flags after it are all passed as
        // false.
        DialogColorChooserExtKt.colorChooser(dialog.build(), values, null, current.selected, false, false, false, false,
                (shown, colour) -> {
                    // The shown dialog the chooser passes in is ignored; picked gets the builder
                    // and the chosen colour int.
                    picked.invoke(dialog, colour);
                    return kotlin.Unit.INSTANCE;
                });
        CommonUtils.observeLifecycle(dialog);
        dialog.show();
        // Returning true tells the preference framework that the click was handled.
        return true;
    }
}
