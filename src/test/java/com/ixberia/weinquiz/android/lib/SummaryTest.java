/*
 * Plays whole rounds through Screens and checks the summary screen. It covers the score text after
 * a round and at band edges, and Again back to the categories. It covers the buy-the-full-app
 * prompt from the demo's second summary on, and the options menu's mail and Facebook actions. The
 * Facebook class here logs posts under the Facebook tag, so the share test reads ShadowLog.
 */
package com.ixberia.weinquiz.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberia.weinquiz.android.lib.model.Answer;
import com.ixberia.weinquiz.android.lib.model.Question;
import com.ixberia.weinquiz.android.lib.model.QuizState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The summary, the buy prompt, mail and Facebook. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

	/**
	 * The singleton the screens write, so the tests can read answers and questions back or seed
	 * them directly.
	 */
	private final QuizState qs = QuizState.getInstance();

	@Before
	public void setUp() {
		Screens.clearState();
	}

	/** The options menu as the host builds it, and an item of it selected as the host hands it on. */
	private static Menu selectMenuItem(Activity summary, int id) {
		// RoboMenu gives onCreateOptionsMenu a real menu to inflate into, without a window.
		Menu menu = new RoboMenu(summary);
		assertTrue(summary.onCreateOptionsMenu(menu));
		// Selection goes through onMenuItemSelected with the options panel feature, the platform's
		// route to onOptionsItemSelected.
		summary.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
		return menu;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aRoundEndsOnItsScoreAndAgainReturnsToTheCategories() {
		Activity summary = Screens.playRound(Screens.firstQuestion(R.id.CheckBoxFR, R.id.CheckBoxDE), 7);
		// Seven right of ten gives 70%, which selects the sum_070 band text.
		assertEquals(summary.getString(R.string.sum_format, 7, 10, 70, summary.getString(R.string.sum_070)), text(summary, R.id.summaryTV));
		assertNotNull(((ImageView) summary.findViewById(R.id.sum_img)).getDrawable());
		// The first summary of a run shows no buy prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		summary.findViewById(R.id.sumB1).performClick();
		Intent again = shadowOf(summary).getNextStartedActivity();
		assertEquals(SelectCategoryActivity.class.getName(), again.getComponent().getClassName());
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Again clears the stored answers but keeps the chosen categories, which the new category
		// screen shows checked.
		assertTrue(qs.getSelectedAnswers().isEmpty());
		Activity cats = Screens.start(again);
		assertTrue(((CheckBox) cats.findViewById(R.id.CheckBoxFR)).isChecked());
		assertTrue(((CheckBox) cats.findViewById(R.id.CheckBoxDE)).isChecked());
	}

	@Test
	public void fromTheSecondSummaryOnTheDemoAsksToBuy() {
		// First round, all ten right; no prompt yet.
		Activity summary = Screens.playRound(Screens.firstQuestion(R.id.CheckBoxES), 10);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		summary.onBackPressed();
		// Back from the summary started the category screen, which is built next; the previous
		// checks are kept, so Continue works at once.
		Activity cats = Screens.next(summary);
		cats.findViewById(R.id.buttonContinue).performClick();
		Activity count = Screens.next(cats);
		count.findViewById(R.id.button1).performClick();
		// Second round, all wrong; the buy prompt now appears on this summary.
		summary = Screens.playRound(Screens.next(count), 0);

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(summary.getString(R.string.buy_full_app), shadowOf(prompt).getMessage().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		Intent store = shadowOf(summary).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Positive opens the store page of the full app's package through a market: URI.
		assertEquals("market://details?id=" + summary.getString(R.string.full_app_package), store.getDataString());

		// A third summary prompts again; Negative only dismisses it and starts nothing.
		Activity third = Screens.start(new Intent(summary, SummaryActivity.class));
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertFalse(prompt.isShowing());
		assertNull(shadowOf(third).getNextStartedActivity());
	}

	@Test
	public void scoreBandsAtTheirEdges() {
		// Each row is right, total and expected band: 1/20 = 5% gives sum_000, 3/50 = 6% sum_010,
		// 19/20 = 95% sum_090, 24/25 = 96% sum_100.
		int[][] cases = { { 1, 20, R.string.sum_000 }, { 3, 50, R.string.sum_010 }, { 19, 20, R.string.sum_090 }, { 24, 25, R.string.sum_100 } };
		for (int[] c : cases) {
			// Clears the previous case's answers so each summary counts only its own.
			qs.reset();
			for (int i = 0; i < c[1]; i++) {
				Answer a = new Answer();
				a.setCorrect(i < c[0]);
				// Index i equals the list size each time, so every answer is appended.
				qs.answerSelectedAtIndex(a, i);
			}
			// Built straight from the stored answers, with no round played and no questions set.
			Activity summary = Robolectric.buildActivity(SummaryActivity.class).setup().get();
			// The percent is c[0]*100/c[1] in integer division, truncated: 19*100/20 = 95.
			assertEquals(summary.getString(R.string.sum_format, c[0], c[1], c[0] * 100 / c[1], summary.getString(c[2])),
					text(summary, R.id.summaryTV));
		}
	}

	@Test
	public void theMenuMailsTheResult() {
		// One right of ten in Allgemein, so the mail reports 1, 10 and 10%.
		Activity summary = Screens.playRound(Screens.firstQuestion(R.id.CheckBoxALLG), 1);
		Menu menu = selectMenuItem(summary, R.id.send_mail);
		assertEquals(summary.getString(R.string.sendDetailsMailTitle), menu.findItem(R.id.send_mail).getTitle().toString());

		Intent mail = shadowOf(summary).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertEquals(summary.getString(R.string.mail_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The score line comes first, then one block per question: number, category, text, a
		// RICHTIG or FALSCH verdict and the explanation.
		assertTrue(text.startsWith(summary.getString(R.string.sum_mail_format, 1, 10, 10)));
		Question first = qs.getQuestions().get(0);
		assertTrue(text.contains("Frage 1 von 10 (Allgemein):\n" + first.getText() + "\n\nAntwort (RICHTIG):\n"
				+ qs.getSelectedAnswers().get(0).getText() + "\n\nErklärung:\n" + first.getDescription()));
		// Question 10 was answered wrong, since only the first answer was right.
		assertTrue(text.contains("Frage 10 von 10 (Allgemein):\n" + qs.getQuestions().get(9).getText() + "\n\nAntwort (FALSCH)"));
	}

	@Test
	public void theMenuSharesTheScoreOnFacebook() {
		Activity summary = Screens.playRound(Screens.firstQuestion(R.id.CheckBoxINT), 4);
		Menu menu = selectMenuItem(summary, R.id.postfb);
		assertEquals(summary.getString(R.string.postFbTitle), menu.findItem(R.id.postfb).getTitle().toString());

		// Four right of ten gives 40% in the posted message.
		String message = summary.getString(R.string.sum_fb_format, 4, 10, 40);
		boolean posted = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Facebook")) {
			// A match needs both a POST to me/feed and the formatted score within the logged line.
			posted |= item.msg.startsWith("POST me/feed") && item.msg.contains(message);
		}
		assertTrue(posted);
		// A toast confirms the post once it is done.
		assertEquals(summary.getString(R.string.fbDoneMsg), ShadowToast.getTextOfLatestToast());
	}
}
