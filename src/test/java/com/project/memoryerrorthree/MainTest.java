/*
 * Robolectric tests for the Main activity: it opens on the middle of three pages, a title tap or a
 * swipe changes the page and its focusedPage together, and errors go to ExceptionHandler. start
 * builds a fresh, resumed Main before every test and looks up its pager and title indicator. The
 * touch helper sends single-pointer events and then runs the main looper, so page changes can be
 * checked right after. started empties Robolectric's queue of started activities, so each test
 * reads it once, after the action under test.
 */
package com.project.memoryerrorthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.project.memoryerrorthree.titlepageindicator.TitleProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	private ActivityController<Main> controller;
	private Main main;
	private ViewPager pager;
	private View indicator;

	@Before
	public void start()
	{
		// setup() runs create, start and resume, so the views are laid out and have sizes before
		// any touch is sent.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		pager = (ViewPager) main.findViewById(R.id.pager);
		indicator = main.findViewById(R.id.indicator);
	}

	/** The latest activity of the given class that main started (Robolectric hands them out newest first), or null. */
	private Intent started(Class<?> activity)
	{
		// Each call to getNextStartedActivity removes that intent from the queue, so intents for
		// other classes that are skipped here are gone afterwards.
		for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null;)
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName()))
				return intent;
		return null;
	}

	private void touch(View view, int action, float x, long downTime, long time)
	{
		// Every event hits the vertical middle of the view, so only x and the timing change from
		// one call to the next.
		MotionEvent event = MotionEvent.obtain(downTime, time, action, x, view.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// Page changes and listener callbacks may be posted to the main looper, so it is run
		// before the caller asserts anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsOnTheContactListWithTheThreeTitles()
	{
		// Index 1 is the middle of the three pages, so the app opens on the Contact List and not
		// on the first page.
		assertEquals(1, pager.getCurrentItem());
		TitleProvider titles = (TitleProvider) pager.getAdapter();
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Call Filters", titles.getTitle(0));
		assertEquals("Contact List", titles.getTitle(1));
		// The spaces are part of the expected title.
		assertEquals("  Settings  ", titles.getTitle(2));
		// A normal launch must start no crash report.
		assertNull(started(ExceptionHandler.class));
	}

	@Test
	public void tapOnTitleAndSwipeSelectPages()
	{
		long t = SystemClock.uptimeMillis();
		// A tap at five sixths of the width falls in the indicator's right third, and the test
		// expects it to select the page after the current one, page 2.
		touch(indicator, MotionEvent.ACTION_DOWN, indicator.getWidth() * 5 / 6f, t, t);
		touch(indicator, MotionEvent.ACTION_UP, indicator.getWidth() * 5 / 6f, t, t + 50);
		assertEquals(2, pager.getCurrentItem());
		// focusedPage on Main must follow the pager's page.
		assertEquals(2, main.focusedPage);

		// A swipe to the right on the pager goes back to the Contact List, and the indicator follows
		float w = pager.getWidth();
		t = SystemClock.uptimeMillis();
		// The finger moves from 10% to 90% of the width in eight 20 ms steps, then lifts at 200
		// ms: a quick rightward drag that should go back one page.
		touch(pager, MotionEvent.ACTION_DOWN, w * 0.1f, t, t);
		for (int i = 1; i <= 8; i++)
			touch(pager, MotionEvent.ACTION_MOVE, w * (0.1f + 0.1f * i), t, t + 20 * i);
		touch(pager, MotionEvent.ACTION_UP, w * 0.9f, t, t + 200);
		// A full second of looper time lets the pager's settling scroll finish before the page is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, main.focusedPage);
	}

	@Test
	public void crashReportOpensExceptionHandlerWhoseButtonClosesIt()
	{
		// The message is expected to hold the exception's toString, its class name and then its
		// text.
		Main.exceptionPopup(main, new Exception("disk full"));
		Intent intent = started(ExceptionHandler.class);
		assertNotNull(intent);
		ExceptionHandler handler = Robolectric.buildActivity(ExceptionHandler.class, intent).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("java.lang.Exception: disk full"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(handler.isFinishing());
	}

	@Test
	public void anUncaughtExceptionOpensTheReportAndEndsTheProcess()
	{
		// Main's handler still reports once Main is gone and its pages are detached
		Thread.UncaughtExceptionHandler pages = Thread.getDefaultUncaughtExceptionHandler();
		// The handler was read before Main is destroyed, so this checks that it still works once
		// the activity is gone.
		controller.pause().stop().destroy();
		pages.uncaughtException(Thread.currentThread(), new IllegalStateException("lost"));
		assertNotNull(started(ExceptionHandler.class));
		// After starting the report, the handler ends the test's own process id.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// The kill record is cleared so the next wasKilled check can only pass from the second
		// exception.
		ShadowProcess.clearKilledProcesses();
		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class).setup().get();
		// Setting up VideoPlayer replaced the default handler, so this exception goes to the
		// player's handler, which finishes the player and starts the report from it.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("lost"));
		assertTrue(player.isFinishing());
		assertEquals(ExceptionHandler.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
