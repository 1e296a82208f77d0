/*
 * Handles a colour choice from a picker dialog and logs it to Firebase Analytics as a
 * select_content event. If the chosen value is the one allowed without pro, or pro_purchased is
 * set, it saves the matching AppColour's key as app_colour. When that colour differs from the
 * colour held at construction, it relaunches the hosting ThemedActivity with its own intent.
 * Otherwise it shows a requires-pro dialog and logs "No Pro". The stored activity, picker dialog
 * and current colour are captured at construction.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.dalsavan.sitsync.R;

import app.colour.AppColour;
import kotlin.Unit;
import app.dialog.DialogBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.prefs.PreferenceFiles;
import app.text.DialogTitles;
import kotlin.jvm.internal.Intrinsics;
import app.utils.CommonUtils;

public final class ColourPickedAction extends Lambda implements Function2 {
    public final FragmentActivity context;
    public final DialogBuilder dialog;
    public final AppColour colour;

    public ColourPickedAction(FragmentActivity context, DialogBuilder dialog, AppColour colour) {
        super(2);
        this.context = context;
        this.dialog = dialog;
        this.colour = colour;
    }

    @Override
    public final Object invoke(Object dialogC, Object num) {
        DialogBuilder dialogC2 = (DialogBuilder) dialogC;
        // The second argument is the chosen value, compared against AppColour.selected; the dialog
        // argument is only null-checked.
        int selected = ((Number) num).intValue();
        Intrinsics.checkNotNullParameter(dialogC2, "<anonymous parameter 0>");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "Change app colour");

        // this colour can be picked without pro
        if (selected == -30714 || this.context.getSharedPreferences(PreferenceFiles.name(this.context), 0).getBoolean("pro_purchased", false)) {
            // DEFAULT is the fallback when no AppColour has a matching selected value, so an
            // unknown value logs and saves DEFAULT.
            AppColour colourSelected = AppColour.DEFAULT;
            AppColour colour = colourSelected;

            AppColour[] appColourArrValues = AppColour.values();
            int i = 0;
            // Linear search that stops at the first colour whose selected equals the chosen value.
            for (int length = appColourArrValues.length; i < length; length = length) {
                AppColour appColour = appColourArrValues[i];
                if (appColour.selected == selected) {
                    colour = appColour;
                    break;
                }
                i++;
            }
            bundle.putString("item_name", colour.name());
            firebaseAnalytics.logEvent("select_content", bundle);

            Context context = this.dialog.getContext();
            // Runs the same search from the same DEFAULT fallback, so colourSelected ends up as
            // the same colour that was logged.
            AppColour[] appColourArrValues2 = AppColour.values();
            int i2 = 0;
            for (int length2 = appColourArrValues2.length; i2 < length2; length2 = length2) {
                AppColour appColour2 = appColourArrValues2[i2];
                if (appColour2.selected == selected) {
                    colourSelected = appColour2;
                    break;
                }
                i2++;
            }
            // The preferences file name comes from the dialog's context; apply writes to disk
            // asynchronously.
            SharedPreferences prefs = context.getSharedPreferences(PreferenceFiles.name(context), 0);
            prefs.edit().putInt("app_colour", colourSelected.key).apply();
            // Reselecting the colour the dialog was opened with only saves it, with no relaunch.
            if (colour != this.colour) {
                Context context2 = this.context;
                if (context2 instanceof ThemedActivity) {
                    ThemedActivity themedActivity = (ThemedActivity) context2;
                    Intent intent = themedActivity.getIntent();
                    intent.addFlags(65536);
                    intent.putExtra("openUI", true);
                    // Finishing and then starting the same intent recreates the activity, so
                    // onCreate applies the newly saved theme; the openUI extra travels with it.
                    themedActivity.finish();
                    themedActivity.overridePendingTransition(0, 0);
                    themedActivity.startActivity(intent);
                }
            }
        } else {
            // Without pro, nothing is saved and only the explanation dialog is shown.
            DialogBuilder dialogC3 = new DialogBuilder(this.context);
            DialogBuilder.setMessage(dialogC3, DialogTitles.withTitle(R.string.requires_pro_title, dialogC3, null, 2, R.string.requires_pro_summary), null, ColourOptionAction.REQUIRES_PRO_MESSAGE, 2);
            DialogBuilder.setCornerRadius(dialogC3, Float.valueOf(8.0f));
            DialogBuilder.setPositiveButton(dialogC3, Integer.valueOf(R.string.dismiss), null, null, 6);
            CommonUtils.observeLifecycle(dialogC3);
            dialogC3.show();
            bundle.putString("item_name", "No Pro");
            firebaseAnalytics.logEvent("select_content", bundle);
        }
        return Unit.INSTANCE;
    }
}
