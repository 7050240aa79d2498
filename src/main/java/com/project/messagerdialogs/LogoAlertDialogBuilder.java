/*
 * An AlertDialog.Builder bound to a Messager that sets the app logo as the icon of every dialog
 * built from it.
 */
package com.project.messagerdialogs;

import android.app.AlertDialog;

import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class LogoAlertDialogBuilder extends AlertDialog.Builder
{
    public LogoAlertDialogBuilder(Messager messager)
    {
        super(messager);
        setIcon(R.drawable.logo);
    }
}
