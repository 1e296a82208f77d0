package com.google.android.material.datepicker;

import android.view.View;

import helpers.BiometricHelper;

/**
 * Click listener 4: the unlock button asks for the biometric again.
 */
public final class m_2 implements View.OnClickListener {
    public final int index;
    public final BiometricHelper helper;

    public m_2(int index, BiometricHelper helper) {
        this.index = index;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.authenticate(true);
    }
}
