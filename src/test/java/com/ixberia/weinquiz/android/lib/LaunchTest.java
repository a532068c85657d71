/*
 * Checks the app's start. The splash parses the bundled quiz into the shared QuizState and opens
 * category selection. A quiz already held there is kept and the splash moves straight on. The
 * parser reads the raw data correctly, also under a Turkish default locale. setUp clears the
 * singleton because it outlives each single test within the run.
 */
package com.ixberia.weinquiz.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Locale;

import com.ixberia.weinquiz.android.lib.model.Answer;
import com.ixberia.weinquiz.android.lib.model.Category;
import com.ixberia.weinquiz.android.lib.model.Question;
import com.ixberia.weinquiz.android.lib.model.Quiz;
import com.ixberia.weinquiz.android.lib.model.QuizState;
import com.ixberia.weinquiz.android.lib.parser.QuizParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() {
		// Without this, a quiz cached by an earlier test would make launch skip the parse and the
		// counts below would test nothing.
		Screens.clearState();
	}

	@Test
	public void launchParsesTheDataAndOpensTheCategoryScreen() {
		Activity splash = Screens.launch();
		assertEquals(SplashActivity.class, splash.getClass());
		Quiz quiz = QuizState.getInstance().getQuiz();
		// 80 questions over 8 categories; the next test requires at least ten in each.
		assertEquals(8, quiz.getCategories().size());
		assertEquals(80, quiz.getQuestions().size());
		assertEquals(SelectCategoryActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Back from the category screen leaves the app instead of returning to the splash.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aCachedQuizMovesOnAtOnce() {
		Quiz cached = new Quiz();
		QuizState.getInstance().setQuiz(cached);
		// Built directly rather than through Screens.launch, so no inline executor or idle is
		// involved; the intent below shows the splash moved on during setup alone.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertSame(cached, QuizState.getInstance().getQuiz());
		assertEquals(SelectCategoryActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void parserReadsTheBundledData() throws Exception {
		Quiz quiz = new QuizParser().parseQuizFromResource(RuntimeEnvironment.getApplication().getResources(), R.raw.quiz_data);
		// The ids skip 7, 9 and 10; names[i] is the expected name for ids[i].
		int[] ids = { 1, 2, 3, 4, 5, 6, 8, 11 };
		String[] names = { "Frankreich", "Geschichte", "International", "Italien", "Österreich", "Deutschland", "Allgemein", "Spanien" };
		for (int i = 0; i < ids.length; i++) {
			Category cat = quiz.categoryForId(ids[i]);
			assertEquals(names[i], cat.getName());
			assertEquals(ids[i], cat.getDbid());
			assertTrue(quiz.questionsForCategory(cat).size() >= 10);
		}
		Question first = quiz.getQuestions().get(0);
		assertEquals("Aus welcher Rebsorte werden rote Burgunder gekeltert?", first.getText());
		assertEquals("Rote Burgunder der Côte d'Or sind fast immer reinsortige Pinot Noirs.", first.getDescription());
		// assertSame: the question's category must be the very object the quiz holds for id 1, not
		// an equal copy.
		assertSame(quiz.categoryForId(1), first.getCategories().get(0));
		for (Question q : quiz.getQuestions()) {
			// Every question has four answers with exactly one correct; the assert message names
			// the failing question's text.
			assertEquals(4, q.getAnswers().size());
			int correct = 0;
			for (Answer a : q.getAnswers()) {
				correct += a.isCorrect() ? 1 : 0;
			}
			assertEquals(q.getText(), 1, correct);
		}
		// Checks parse order: getAnswers keeps the file's order, which getScrambledAnswers would
		// not.
		assertEquals("Pinot Noir", first.getAnswers().get(0).getText());
	}

	@Test
	public void parserReadsTheDataUnderATurkishLocale() throws Exception {
		Locale before = Locale.getDefault();
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			Quiz quiz = new QuizParser().parseQuizFromResource(RuntimeEnvironment.getApplication().getResources(), R.raw.quiz_data);
			assertEquals(80, quiz.getQuestions().size());
			assertEquals("Pinot Noir", quiz.getQuestions().get(0).getAnswers().get(0).getText());
		} finally {
			// Restored in finally, since the default locale is JVM-wide and would otherwise leak
			// into later tests.
			Locale.setDefault(before);
		}
	}
}
