/*
 * Refreshes the composer's send button label after every edit, using SMS length figures that it
 * stores in the composer's segmentCounts field.
 */
package com.project.compose;

import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class CharCountWatcher implements TextWatcher {

    private final MessageComposer owner;
    private final Messager messager;

    CharCountWatcher(final MessageComposer owner, final Messager messager) {
        this.owner = owner;
        this.messager = messager;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // calculateLength gives {messages needed, code units used, code units left, code unit
        // size}; the label shows the Send string, the units left, then the messages needed in
        // parentheses, e.g. ten plain GSM characters show 150 and (1).
        owner.segmentCounts = SmsMessage.calculateLength(owner.messageEdit.getText(), false);
        owner.submitButton.setText(
                ResourcesCache.getInstance(messager.getApplicationContext()).
                        resources.getString(R.string.Send)
                        + "\n" + owner.segmentCounts[2]
                        + "\n" + "(" + owner.segmentCounts[0] + ")"
        );
    }
}
