/*
 * Click handler that opens the Messager activity's options menu, as if the user had pressed the
 * menu key.
 */
package com.project.compose;

import android.view.View;

import com.project.memoryerrorthree.Messager;

class OptionsMenuListener implements View.OnClickListener {

    private final Messager messager;

    OptionsMenuListener(final MessageComposer owner, final Messager messager) {
        this.messager = messager;
    }

    @Override
    public void onClick(View v) {
        messager.openOptionsMenu();
    }
}
