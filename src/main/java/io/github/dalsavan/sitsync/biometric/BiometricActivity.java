/*
 * Gates entry to MainActivity behind biometric unlock. If the "biometric_unlock" preference is
 * false or unset, MainActivity starts at once and this screen closes. Otherwise it applies the
 * night mode from AppSecurity, builds a BiometricHelper that reports to a BiometricResultCallback,
 * and gives the unlock button a listener holding that helper. It then calls authenticate(true)
 * right away, and hands the "unable to unlock" text a listener holding the prepared MainActivity
 * intent.
 */
package io.github.dalsavan.sitsync.biometric;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import auth.BiometricResultCallback;
import auth.UnableToUnlockListener;
import auth.UnlockClickListener;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import app.prefs.PrefsHelper;

import security.AppSecurity;

import prefs.PreferenceNames;

import helpers.BiometricHelper;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.main.MainActivity;


public final class BiometricActivity extends AppCompatActivity
{
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, MainActivity.class);
        // Biometric not enabled, directly enter the app.
        if(!this.getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE).getBoolean("biometric_unlock", false))
        {
            this.startActivity(intent);
            // finish removes this activity from the back stack, so pressing back in MainActivity
            // does not return to it.
            finish();
            return;
        }

        AppCompatDelegate.setDefaultNightMode(
                AppSecurity.create(PrefsHelper.getPreferences(this))
        );
        BiometricHelper biometricHelper = new BiometricHelper(
                this,
                new BiometricResultCallback(this)
        );

        this.setContentView(R.layout.activity_biometric);
        ((MaterialButton) this.findViewById(R.id.unlock_button)).setOnClickListener(
                new UnlockClickListener(biometricHelper)
        );

        biometricHelper.authenticate(true);
        ((TextView) this.findViewById(R.id.unable_to_unlock)).setOnClickListener(
                new UnableToUnlockListener(this, intent)
        );
    }
}
