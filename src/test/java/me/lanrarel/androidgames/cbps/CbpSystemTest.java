/*
 * Exercises the case-based planning classes. A CbpSystem stores cases, each holding typed column
 * values, plans and a rating, and finds them by exact or fuzzy match. It also changes plans by row
 * id and writes or reads a dump file. The tests also cover CbpsDatabase, whose row ids are reused
 * after deletion, and the CbpsAction registry from id to action type.
 */
package me.lanrarel.androidgames.cbps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.files.FileHandle;
import com.lorridex.ai.cbps.action.CloseAction;
import com.lorridex.ai.cbps.action.PlayHighestCard;

import me.lanrarel.androidgames.cbps.db.CbpsDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CbpSystemTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Columns: cards in hand (int), trump in hand (boolean), suit led (char); the suit is dropped first. */
	private static final Class<?>[] TYPES = { int.class, boolean.class, char.class };

	/**
	 * The ints pair with TYPES column by column, and fuzzy retrieval drops the column with the
	 * highest value first, as the first test traces. JUnit makes a new test object for each test,
	 * so each test starts with an empty case base.
	 */
	private final CbpSystem system = new CbpSystem(TYPES, new int[] { 1, 2, 3 }, 100) {};

	/**
	 * The field initializer's constructor can throw CbpsException, so the test constructor has to
	 * declare it.
	 */
	public CbpSystemTest() throws CbpsException {
	}

	private static CbpsCase situation(Class<?>[] types, int cards, boolean trump, char suit) throws CbpsException {
		CbpsCase situation = new CbpsCase(types);
		situation.setColumn(0, cards);
		situation.setColumn(1, trump);
		situation.setColumn(2, suit);
		return situation;
	}

	private void retain(int cards, boolean trump, char suit, int plan) throws CbpsException {
		CbpsCase situation = situation(TYPES, cards, trump, suit);
		situation.setPlan(plan);
		system.retainCase(situation);
	}

	/**
	 * Returns null when nothing is found. With fuzzy false, all three columns must match.
	 */
	private Integer plan(int cards, boolean trump, char suit, boolean fuzzy) throws CbpsException {
		CbpsCase found = system.retrieveCase(situation(TYPES, cards, trump, suit), fuzzy);
		return found == null ? null : found.getPlan();
	}

	@Test
	public void retrievalMatchesAllColumnsThenDropsTheHighestHeuristicsFirst() throws CbpsException {
		assertNull("empty case base", plan(5, true, 'h', true));
		retain(5, true, 'h', 1);
		retain(5, false, 'x', 2);
		assertEquals(2, system.getCaseCount());

		assertEquals(Integer.valueOf(1), plan(5, true, 'h', false));
		assertEquals(Integer.valueOf(2), plan(5, false, 'x', false));
		assertNull(plan(5, true, 'x', false));
		// The exact search fails on suit 'x'. Dropping the suit (value 3) leaves (5, true), which
		// matches the first case, plan 1, before the trump column (value 2) is ever dropped.
		assertEquals("the suit goes before the trump column", Integer.valueOf(1), plan(5, true, 'x', true));
		assertEquals(Integer.valueOf(2), plan(5, false, 'q', true));
		// Dropping the suit and then the trump still leaves 4 against 5 in the first column, so
		// the result is null.
		assertNull("no case fits even the first column", plan(4, true, 'h', true));
	}

	@Test
	public void updatedPlansAreRetrieved() throws CbpsException {
		retain(5, true, 'h', 1);
		// The row id of the retrieved case is the handle that updateRowPlan and updateRowPlans
		// take.
		int rowId = system.retrieveCase(situation(TYPES, 5, true, 'h'), false).getRowId();

		system.updateRowPlan(rowId, 9);
		assertEquals(Integer.valueOf(9), plan(5, true, 'h', false));

		system.updateRowPlans(rowId, 3, 4);
		CbpsCase found = system.retrieveCase(situation(TYPES, 5, true, 'h'), false);
		assertEquals(3, found.getPlan());
		assertEquals(4, found.getPlan2());
	}

	@Test
	public void deletedRowsAreNotFoundAndTheirIdsAreReused() throws CbpsException {
		CbpsDatabase database = new CbpsDatabase(TYPES, 10);
		boolean[] allColumns = { true, true, true };
		database.addRow(situation(TYPES, 5, true, 'h'));
		database.addRow(situation(TYPES, 3, false, 'x'));

		// Row ids start at 0, so this deletes the first row added, (5, true, 'h').
		database.deleteRow(0);
		assertNull(database.searchFirst(situation(TYPES, 5, true, 'h'), allColumns));
		assertEquals(1, database.validRowCount());
		try {
			database.deleteRow(0);
			fail("a row is deleted once");
		} catch (CbpsException expected) {
		}

		CbpsCase again = situation(TYPES, 4, true, 'k');
		// The new row takes the freed id 0 rather than 2, and the row at id 1 keeps its id.
		database.addRow(again);
		assertEquals(0, again.getRowId());
		assertEquals(0, database.searchFirst(situation(TYPES, 4, true, 'k'), allColumns).getRowId());
		assertEquals(1, database.searchFirst(situation(TYPES, 3, false, 'x'), allColumns).getRowId());
	}

	@Test
	public void aDumpFileKeepsEveryColumnTypeAndRefusesAnotherFormat() throws Exception {
		Class<?>[] types = { boolean.class, int.class, long.class, float.class, char.class };
		CbpSystem saved = new CbpSystem(types, new int[] { 1, 1, 1, 1, 1 }, 10) {};
		CbpsCase row = new CbpsCase(types);
		row.setColumn(0, true);
		row.setColumn(1, -7);
		// 1L << 40 needs more than 32 bits, and 0.25f is exact in binary, so the round trip can be
		// compared with a delta of 0.
		row.setColumn(2, 1L << 40);
		row.setColumn(3, 0.25f);
		row.setColumn(4, 'z');
		row.setRating(1.5f);
		row.setPlan(3);
		row.setPlan2(4);
		saved.retainCase(row);
		FileHandle file = new FileHandle(folder.newFile("cases.txt"));
		saved.saveToAssets(file);

		CbpSystem loaded = new CbpSystem(types, new int[] { 1, 1, 1, 1, 1 }, 10) {};
		loaded.loadFromAssets(file);
		assertEquals(1, loaded.getCaseCount());
		CbpsCase found = loaded.retrieveCase(row, false);
		assertNotNull(found);
		assertTrue(found.getBool(0));
		assertEquals(-7, found.getInt(1));
		assertEquals(1L << 40, found.getLong(2));
		assertEquals(0.25f, found.getFloat(3), 0f);
		assertEquals('z', found.getChar(4));
		assertEquals(1.5f, found.getRating(), 0f);
		assertEquals(3, found.getPlan());
		assertEquals(4, found.getPlan2());

		try {
			// The test system has int, boolean and char columns, so it refuses a file written with
			// five other columns.
			system.loadFromAssets(file);
			fail("the file has other columns");
		} catch (CbpsException expected) {
		}
	}

	private enum Plan implements CbpsActionType {
		CLOSE(CloseAction.class), PLAY_HIGHEST(PlayHighestCard.class);

		private final Class<? extends CbpsAction> action;

		Plan(Class<? extends CbpsAction> action) {
			this.action = action;
		}

		@Override
		public CbpsAction getAction() {
			try {
				return CbpsAction.getInstance(action);
			} catch (CbpsException e) {
				// Wraps the checked CbpsException so that getAction throws nothing checked.
				throw new IllegalStateException(e);
			}
		}
	}

	@Test
	public void actionTypesAreFoundByTheirIdOnly() {
		for (Plan plan : Plan.values()) {
			// Ordinals become ids: CLOSE gets 0 and PLAY_HIGHEST gets 1.
			CbpsAction.registerActionType(plan.ordinal(), plan);
		}
		assertSame(Plan.PLAY_HIGHEST, CbpsAction.getTypeById(1));
		// assertSame on two separate getAction calls shows that getInstance gives back one object
		// per action class.
		assertSame(Plan.CLOSE.getAction(), CbpsAction.getTypeById(0).getAction());
		assertTrue(Plan.CLOSE.getAction() instanceof CloseAction);
		try {
			CbpsAction.getTypeById(7);
			fail("no action type has id 7");
		} catch (IndexOutOfBoundsException expected) {
		}
	}
}
