/*
 * Handles a send click: hides the soft keyboard, copies the box text into the shared
 * SendController fields and clears the box, then for non-empty text posts a SendRunnable to the
 * controller's handler with a 500 ms delay. Contact, signature and report settings are fixed at
 * construction and passed to every SendRunnable.
 */
package com.project.compose;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.project.memoryerrorthree.Messager;

class SendClickListener implements View.OnClickListener {

    /**
     * Package-visible so SendRunnable can reach the controller's shared fields as owner.owner.
     */
    final SendController owner;
    private final Messager messager;
    private final String signature;
    private final int contactId;
    private final String cellphone;
    private final int sentReports;
    private final int deliveryReports;

    SendClickListener(final SendController owner,
                      final Messager messager,
                      final String signature,
                      final int contactId,
                      final String cellphone,
                      final int sentReports,
                      final int deliveryReports) {
        this.owner = owner;
        this.messager = messager;
        this.signature = signature;
        this.contactId = contactId;
        this.cellphone = cellphone;
        this.sentReports = sentReports;
        this.deliveryReports = deliveryReports;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.inputMethodManager =
                    (InputMethodManager) messager.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (owner.inputMethodManager != null) {
                owner.inputMethodManager.hideSoftInputFromWindow(owner.editText.getWindowToken(), 0);
            }

            // The text is copied to owner.messageText before the box is cleared; the SendRunnable
            // made below keeps its own copy for the send 500 ms later.
            owner.text = owner.editText.getText();
            owner.messageText = owner.text.toString();
            owner.editText.setText("");

            // Only exactly empty text is skipped; whitespace-only text is still sent.
            if (!owner.messageText.equals("")) {
                owner.handler.postDelayed(new SendRunnable(this, signature, contactId,
                        cellphone, messager, sentReports, deliveryReports), 500);
            }

        } catch (Exception e) {
            // Any exception is printed and the click ends there; text already taken from the box
            // is not put back.
            e.printStackTrace();
        }
    }
}
