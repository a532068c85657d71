/*
 * Drives a quiz round through the real screens under Robolectric. It covers checking categories
 * and continuing, the demo question-count screen, answering and feedback, quitting with back, the
 * right-answer tone, and alternating categories across a round. It also tests QuizState's
 * round-robin picks and answer storage directly, and AnimationUtil's slide. Each test starts from
 * a cleared QuizState. Screens builds every activity from the intent its predecessor started.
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
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberia.weinquiz.android.lib.model.Answer;
import com.ixberia.weinquiz.android.lib.model.Category;
import com.ixberia.weinquiz.android.lib.model.Question;
import com.ixberia.weinquiz.android.lib.model.Quiz;
import com.ixberia.weinquiz.android.lib.model.QuizState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Choosing categories, starting a round, answering; AnimationUtil. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	/**
	 * The same singleton the activities read and write, so asserts here see what the screens
	 * stored.
	 */
	private final QuizState qs = QuizState.getInstance();

	@Before
	public void setUp() {
		Screens.clearState();
	}

	@Test
	public void continueKeepsTheCheckedCategoriesAndTheBoxesFollowThem() {
		Activity cats = Screens.next(Screens.launch());
		cats.findViewById(R.id.CheckBoxFR).performClick();
		cats.findViewById(R.id.CheckBoxES).performClick();
		cats.findViewById(R.id.buttonContinue).performClick();
		// Expected in click order, FR then ES, which here is also id order, 1 then 11.
		assertEquals(Arrays.asList(qs.getQuiz().categoryForId(1), qs.getQuiz().categoryForId(11)), qs.getCategories());
		Intent next = shadowOf(cats).getNextStartedActivity();
		assertEquals(SelectQuestionCountActivity.class.getName(), next.getComponent().getClassName());

		// A fresh category screen built from a plain intent, with no saved instance state, must
		// restore its checks from QuizState.
		Activity again = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SelectCategoryActivity.class));
		assertTrue(((CheckBox) again.findViewById(R.id.CheckBoxFR)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.CheckBoxES)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.CheckBoxDE)).isChecked());
	}

	@Test
	public void continueWithNoneCheckedAlertsAndStays() {
		Activity cats = Screens.next(Screens.launch());
		cats.findViewById(R.id.buttonContinue).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(cats.getString(R.string.chooseAQuestion), shadowOf(alert).getMessage().toString());
		// No intent was started, so the user stays on the category screen behind the alert.
		assertNull(shadowOf(cats).getNextStartedActivity());
	}

	@Test
	public void demoCountScreenStartsTheFirstTenQuestions() {
		Activity cats = Screens.next(Screens.launch());
		cats.findViewById(R.id.CheckBoxDE).performClick();
		cats.findViewById(R.id.buttonContinue).performClick();
		Activity count = Screens.next(cats);
		// The count choice is hidden and a demo text is shown instead; Start then takes ten
		// questions.
		assertEquals(View.GONE, count.findViewById(R.id.countGroup).getVisibility());
		assertEquals(count.getString(R.string.demoText), ((TextView) count.findViewById(R.id.textView1)).getText().toString());
		assertNotNull(((ImageView) count.findViewById(R.id.qcount_img)).getDrawable());

		count.findViewById(R.id.button1).performClick();
		// Category 6 is Deutschland, the one behind CheckBoxDE; QuizState must now hold that
		// category's first ten questions, in order.
		assertEquals(qs.getQuiz().firstQuestionsForCategory(10, qs.getQuiz().categoryForId(6)), qs.getQuestions());
		assertTrue(qs.isQuizRunning());
		assertEquals(QuestionActivity.class.getName(), shadowOf(count).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTappedAnswerIsStoredAndGetsItsFeedback() {
		// Walks splash, categories with Italien checked, count and Start, and returns the first
		// question screen.
		Activity question = Screens.firstQuestion(R.id.checkBoxIT);
		Question q = qs.getQuestions().get(0);
		// Category name, then position/total: the first of ten gives 1/10.
		assertEquals("Italien 1/10", ((TextView) question.findViewById(R.id.qTitleText)).getText().toString());
		assertEquals(q.getText(), ((TextView) question.findViewById(R.id.questionTV)).getText().toString());
		Set<String> shown = new HashSet<String>();
		for (int id : new int[] { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 }) {
			shown.add(((TextView) question.findViewById(id)).getText().toString());
		}
		Set<String> texts = new HashSet<String>();
		for (Answer a : q.getAnswers()) {
			texts.add(a.getText());
		}
		// Compared as sets because the screen's order need not match getAnswers; only which texts
		// appear is fixed.
		assertEquals(texts, shown);

		Screens.answerButton(question, false).performClick();
		// The tapped Answer is stored at index 0, the current question's index.
		assertFalse(qs.getSelectedAnswers().get(0).isCorrect());
		assertEquals(FeedbackActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksToQuitOnTheQuestionAndTheFeedback() {
		Activity question = Screens.firstQuestion(R.id.checkBoxIT);
		Screens.answerButton(question, true).performClick();
		Activity feedback = Screens.next(question);
		for (Activity screen : new Activity[] { question, feedback }) {
			// Both screens get the same quit dialog: Negative keeps the user there, Positive goes
			// back to the categories.
			screen.onBackPressed();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(screen.getString(R.string.msg_quit_quiz), shadowOf(dialog).getMessage().toString());
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			// Dialog button clicks are delivered through main-looper messages, so the looper is
			// idled before checking the result.
			Screens.idle();
			assertFalse(dialog.isShowing());
			assertNull(shadowOf(screen).getNextStartedActivity());

			screen.onBackPressed();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Screens.idle();
			Intent stop = shadowOf(screen).getNextStartedActivity();
			assertEquals(SelectCategoryActivity.class.getName(), stop.getComponent().getClassName());
			// CLEAR_TOP drops the question and feedback screens stacked above the existing
			// category screen.
			assertTrue((stop.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}

	@Test
	public void feedbackShowsTheAnswerAndTheExplanation() {
		Activity question = Screens.firstQuestion(R.id.CheckBoxAT);
		TextView right = (TextView) Screens.answerButton(question, true);
		right.performClick();
		Activity feedback = Screens.next(question);
		TextView yours = feedback.findViewById(R.id.yourAnswer);
		// The chosen answer's text, a newline and the localized verdict; green marks a right
		// answer, red a wrong one.
		assertEquals(right.getText() + "\n" + feedback.getString(R.string.isCorrect), yours.getText().toString());
		assertEquals(Color.GREEN, yours.getCurrentTextColor());
		assertEquals(qs.getQuestions().get(0).getDescription(), ((TextView) feedback.findViewById(R.id.explanation)).getText().toString());
		// Österreich is category 5, behind CheckBoxAT; the title shows it at 1/10.
		assertEquals("Österreich 1/10", ((TextView) feedback.findViewById(R.id.fbTitleText)).getText().toString());

		feedback.findViewById(R.id.nextq).performClick();
		Activity second = Screens.next(feedback);
		TextView wrong = (TextView) Screens.answerButton(second, false);
		wrong.performClick();
		yours = Screens.next(second).findViewById(R.id.yourAnswer);
		assertEquals(wrong.getText() + "\n" + feedback.getString(R.string.isWrong), yours.getText().toString());
		assertEquals(Color.RED, yours.getCurrentTextColor());
	}

	@Test
	public void aRightAnswerPlaysTheToneWhenTheRingerIsNormal() {
		String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.right;
		// MediaInfo(200, 0) gives the tone resource a 200 ms duration and no preparation delay, so
		// the shadow player can prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(200, 0));
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Records every MediaPlayer the app creates, so the list size counts the tones set up.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Activity question = Screens.firstQuestion(R.id.CheckBoxHIST);
		Screens.answerButton(question, true).performClick();
		Activity feedback = Screens.next(question);
		// One player, started, after a right answer with the ringer left at its default.
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		// First a wrong answer with the ringer normal, then a right one with the ringer silent.
		// Neither adds a player, so only a right answer under a normal ringer plays the tone.
		for (boolean right : new boolean[] { false, true }) {
			feedback.findViewById(R.id.nextq).performClick();
			question = Screens.next(feedback);
			((AudioManager) question.getSystemService(Context.AUDIO_SERVICE))
					.setRingerMode(right ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
			Screens.answerButton(question, right).performClick();
			feedback = Screens.next(question);
			assertEquals(1, players.size());
		}
	}

	@Test
	public void aRoundOfTwoCategoriesAlternatesAndEndsOnTheSummary() {
		Activity screen = Screens.firstQuestion(R.id.CheckBoxFR, R.id.CheckBoxDE);
		for (int i = 0; i < 10; i++) {
			// Two categories alternate, Frankreich first: even i is Frankreich and odd i
			// Deutschland, so i=9 shows Deutschland 10/10.
			String title = (i % 2 == 0 ? "Frankreich " : "Deutschland ") + (i + 1) + "/10";
			assertEquals(title, ((TextView) screen.findViewById(R.id.qTitleText)).getText().toString());
			// Always answer1, right or wrong; only the flow through the round matters here.
			screen.findViewById(R.id.answer1).performClick();
			Activity feedback = Screens.next(screen);
			// Only the tenth feedback labels its button toSummary instead of toNext.
			assertEquals(feedback.getString(i < 9 ? R.string.toNext : R.string.toSummary),
					((TextView) feedback.findViewById(R.id.nextq)).getText().toString());
			feedback.findViewById(R.id.nextq).performClick();
			Intent next = shadowOf(feedback).getNextStartedActivity();
			assertEquals((i < 9 ? QuestionActivity.class : SummaryActivity.class).getName(), next.getComponent().getClassName());
			// The summary is not built; after the loop only the stored answers are checked.
			screen = i < 9 ? Screens.start(next) : null;
		}
		assertEquals(10, qs.getSelectedAnswers().size());
	}

	@Test
	public void roundRobinPicksAndStoredAnswers() {
		Screens.launch();
		Quiz quiz = qs.getQuiz();
		List<Category> cats = Arrays.asList(quiz.categoryForId(2), quiz.categoryForId(3), quiz.categoryForId(4));
		// Round-robin over the categories in list order, each category giving its questions in
		// order. Five picks are cat0[0], cat1[0], cat2[0], cat0[1], cat1[1].
		List<Question> picks = quiz.firstQuestionsForCategories(5, cats);
		assertEquals(Arrays.asList(quiz.questionsForCategory(cats.get(0)).get(0), quiz.questionsForCategory(cats.get(1)).get(0),
				quiz.questionsForCategory(cats.get(2)).get(0), quiz.questionsForCategory(cats.get(0)).get(1),
				quiz.questionsForCategory(cats.get(1)).get(1)), picks);

		qs.setQuestions(picks);
		Answer a = new Answer(), b = new Answer(), c = new Answer();
		qs.answerSelectedAtIndex(a, 0);
		// Index 3 lies past the end, so b is appended at position 1: the list is [a, b], not
		// padded to four.
		qs.answerSelectedAtIndex(b, 3);
		assertEquals(Arrays.asList(a, b), qs.getSelectedAnswers());
		// Index 0 exists now, so c replaces a in place, giving [c, b].
		qs.answerSelectedAtIndex(c, 0);
		assertEquals(Arrays.asList(c, b), qs.getSelectedAnswers());

		// With five picks the last index is 4: index 3 is not last, and one nextQuestionIndex
		// moves to 4, which is.
		qs.setCurrQuestionIndex(3);
		assertFalse(qs.isLastQuestion());
		qs.nextQuestionIndex();
		assertTrue(qs.isLastQuestion());
	}

	@Test
	public void setAnimationAttachesTheSlide() {
		ViewGroup vg = new FrameLayout(RuntimeEnvironment.getApplication());
		AnimationUtil.setAnimation(vg, RuntimeEnvironment.getApplication(), R.anim.slide_r);
		assertTrue(vg.getAnimation() instanceof TranslateAnimation);
		// The slide_r resource must give a TranslateAnimation of 300 ms, set on the view itself.
		assertEquals(300, vg.getAnimation().getDuration());
	}
}
