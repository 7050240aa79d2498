/*
 * Hands the Messager to TaskHiderFactory, so the conversation screen gets the same receiver, one
 * that finishes its activity on any broadcast it is registered for.
 */
package com.project.receivers;

import android.content.BroadcastReceiver;

import com.project.memoryerrorthree.Messager;

/**
 * The screen-off receiver of the conversation screen: it finishes the Messager like
 * TaskHiderFactory's receiver does for the contact list.
 */
public class MessagerReceiverFactory {

	public BroadcastReceiver createMessagerHidingReceiver(final Messager messager) {
		return new TaskHiderFactory().createTaskHidingReceiver(messager);
	}
}
