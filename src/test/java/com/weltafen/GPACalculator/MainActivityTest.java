/*
 * Drives the GPA screen under Robolectric and checks its results table, toasts and input focus.
 * Before each test, start builds a fresh activity and looks up both inputs and the table. The type
 * helper fills the inputs, calculate also presses the button, and row flattens a table row into
 * one string. The table is read top-down: index 0 holds the header, and newer courses sit above
 * older ones.
 */
package com.weltafen.GPACalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.weltafen.GPACalculatorFree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The header cells in the form row produces: cell texts joined by " | ".
     */
    private static final String HEADER = "No. | Grade | Credits | GPA | Total Credits";

    private MainActivity activity;
    private EditText gradeInput, creditInput;
    private TableLayout table;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        gradeInput = activity.findViewById(R.id.editText);
        creditInput = activity.findViewById(R.id.editText2);
        table = activity.findViewById(R.id.resultsTable);
    }

    private void type(String grade, String credit) {
        gradeInput.setText(grade);
        creditInput.setText(credit);
    }

    /**
     * Presses the button with whatever type placed in the inputs, so a test can also set text
     * without submitting.
     */
    private void calculate(String grade, String credit) {
        type(grade, credit);
        activity.findViewById(R.id.button).performClick();
    }

    /**
     * Casts every cell to TextView and puts the separator only between cells, so the first cell
     * has no leading bar.
     */
    private String row(int index) {
        TableRow tableRow = (TableRow) table.getChildAt(index);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < tableRow.getChildCount(); i++) {
            cells.append(i == 0 ? "" : " | ").append(((TextView) tableRow.getChildAt(i)).getText());
        }
        return cells.toString();
    }

    @Test
    public void calculateAddsNewestRowUnderHeaderWithRunningGpa() {
        calculate("3.0", "3");
        calculate("4.0", "1");

        assertEquals(3, table.getChildCount());
        assertEquals(HEADER, row(0));
        // The running GPA is (3.0×3 + 4.0×1) / (3 + 1) = 13 / 4 = 3.25, over 4.0 total credits;
        // grades and credits show with one decimal.
        assertEquals("2 | 4.0 | 1.0 | 3.25 | 4.0", row(1));
        assertEquals("1 | 3.0 | 3.0 | 3.0 | 3.0", row(2));
        assertEquals("", gradeInput.getText().toString());
        assertEquals("", creditInput.getText().toString());
        assertTrue(gradeInput.isFocused());
    }

    @Test
    public void emptyOrNonNumericFieldsAreRefused() {
        creditInput.requestFocus();
        calculate("", "");
        assertEquals("Please enter the grade and credit!", ShadowToast.getTextOfLatestToast());
        assertTrue(gradeInput.isFocused());

        calculate("3.0", "");
        assertEquals("Please enter the credit!", ShadowToast.getTextOfLatestToast());
        assertTrue(creditInput.isFocused());

        calculate("", "3");
        assertEquals("Please enter the grade!", ShadowToast.getTextOfLatestToast());
        assertTrue(gradeInput.isFocused());

        // A lone "." passes the empty checks but is not a number, and the table stays empty, so
        // the header appears only with the first accepted course.
        calculate(".", "3");
        assertEquals("Please enter a number!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, table.getChildCount());
    }

    @Test
    public void zeroFirstCreditIsRefusedAndLeavesTheTotal() {
        calculate("3.0", "0");
        assertEquals("Please enter a nonzero credit!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, table.getChildCount());

        // The refused zero credit added nothing, so this course alone gives GPA 2.0 over 3.0
        // credits.
        calculate("2.0", "3");
        assertEquals("1 | 2.0 | 3.0 | 2.0 | 3.0", row(1));
    }

    @Test
    public void doneKeyAddsTheCourseAndOtherActionsPass() {
        TextView.OnEditorActionListener listener = shadowOf(creditInput).getOnEditorActionListener();
        type("3.0", "3");
        // NEXT must return false so the keyboard handles it, and it adds no row. DONE returns true
        // and adds the course just as the button does.
        assertFalse(listener.onEditorAction(creditInput, EditorInfo.IME_ACTION_NEXT, null));
        assertEquals(0, table.getChildCount());

        assertTrue(listener.onEditorAction(creditInput, EditorInfo.IME_ACTION_DONE, null));
        assertEquals("1 | 3.0 | 3.0 | 3.0 | 3.0", row(1));
    }

    @Test
    public void resetMarksTheTableAndStartsAgain() {
        calculate("3.0", "3");
        ArrayList<View> found = new ArrayList<>();
        // The Reset control is found by its visible text, and the first match is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, "Reset", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();

        assertEquals("Reset is done!", ShadowToast.getTextOfLatestToast());
        // Reset puts a "---" divider on top and keeps the old rows below it. The next course
        // restarts numbering and totals, with the header back above the divider.
        assertEquals("--- | --- | --- | --- | ---", row(0));
        assertEquals("1 | 3.0 | 3.0 | 3.0 | 3.0", row(2));

        calculate("4.0", "1");
        assertEquals(HEADER, row(0));
        assertEquals("1 | 4.0 | 1.0 | 4.0 | 1.0", row(1));
        assertEquals("--- | --- | --- | --- | ---", row(2));
    }

    @Test
    public void backFinishesAndShowsTheInterstitialEachTime() {
        activity.onBackPressed();
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        // Besides finishing, the test requires no "wasn't loaded" message under tag "TAG", so the
        // interstitial must be ready on both presses.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            assertFalse(item.msg.contains("wasn't loaded"));
        }
    }
}
