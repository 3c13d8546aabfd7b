/*
 * Records course grades with their credit counts and keeps a running credit-weighted GPA, showing
 * each entry as a row in a results table. onCreate measures the screen to size the table cells,
 * finds the input fields and attaches the click handler that createClickListener builds; pressing
 * Done on the credit field fires the same handler. The handler validates both inputs, folds them
 * into the weightedGpaSum and totalCredits fields and inserts a row, adding a header row first
 * whenever rowCount is 0. resetCal zeroes that shared state and inserts a dashed separator row, so
 * the next entry starts a new header and a fresh average. Banner and interstitial ads load in
 * onCreate, and onBackPressed shows the interstitial if one is ready.
 */
package com.weltafen.GPACalculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.weltafen.GPACalculatorFree.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MainActivity extends Activity {

    public DisplayMetrics displayMetrics = new DisplayMetrics();
    private EditText gradeInput, creditInput;
    private Button calculateButton;
    public Toast messageToast;
    /**
     * rowCount numbers the data rows and doubles as the "header needed" flag; rowHeight and
     * columnWidth are pixel sizes set once in onCreate.
     */
    private int rowCount = 0, rowHeight, columnWidth;
    private double currentGrade, weightedGpaSum = 0, totalCredits = 0, currentCredit;
    private String gpaText, totalCreditsText;
    /**
     * Locale.US fixes the decimal separator to '.', so the formatted GPA string can be parsed back
     * by Double.valueOf in the click handler.
     */
    DecimalFormat gpaFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    private AdView bannerAdView;
    private InterstitialAd interstitialAd;

    @SuppressLint("SetTextI18n")
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty to add an entry; the branches after this one only
                // pick which prompt to show and which field gets focus.
                if (!gradeInput.getText().toString().isEmpty() && !creditInput.getText().toString().isEmpty()) {
                    try {
                        // Input such as "." or "abc" throws here, so the handler shows a prompt
                        // and returns before any running state changes.
                        currentGrade = Double.valueOf(gradeInput.getText().toString());
                        currentCredit = Double.valueOf(creditInput.getText().toString());
                    } catch (NumberFormatException e) {
                        messageToast.setText("Please enter a number!");
                        messageToast.show();
                        return;
                    }
                    // Running credit-weighted average of all grades entered so far
                    weightedGpaSum = ((weightedGpaSum * totalCredits + currentGrade * currentCredit) / (totalCredits + currentCredit));
                    // With a zero combined total, the sum is set back to 0, totalCredits stays as
                    // it was, and no row is added.
                    if (totalCredits + currentCredit == 0) {
                        messageToast.setText("Please enter a nonzero credit!");
                        messageToast.show();
                        weightedGpaSum = 0;
                        return;
                    }
                    // totalCredits is updated only after the average, because the formula above
                    // needs the old total.
                    totalCredits += currentCredit;
                    // Rounds to at most two decimals, then goes through Double so whole values
                    // keep a ".0": 3.333… becomes "3.33", and 4.0 formats as "4" and ends up as
                    // "4.0".
                    gpaText = String.valueOf(Double.valueOf(gpaFormat.format(weightedGpaSum)));
                    totalCreditsText = String.valueOf(totalCredits);

                    final TableLayout tableLayout = findViewById(R.id.resultsTable);

                    TableRow tableRow = new TableRow(MainActivity.this);
                    tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                    TextView textViewItemCount = new TextView(MainActivity.this);
                    TextView textViewCurrentGrade = new TextView(MainActivity.this);
                    TextView textViewCurrentCredit = new TextView(MainActivity.this);
                    TextView textViewWeightedGpaSum = new TextView(MainActivity.this);
                    TextView textViewTotalCredits = new TextView(MainActivity.this);

                    // The number column is half a column and the total-credits column is
                    // four-thirds of one. Example: on a 1080-pixel-wide screen, columnWidth is
                    // 216, so the cells are 108, 216, 216, 216 and 288 pixels wide.
                    textViewItemCount.setLayoutParams(new TableRow.LayoutParams(columnWidth / 2 + 0, rowHeight + 0));
                    textViewCurrentGrade.setLayoutParams(new TableRow.LayoutParams(columnWidth + 0, rowHeight + 0));
                    textViewCurrentCredit.setLayoutParams(new TableRow.LayoutParams(columnWidth + 0, rowHeight + 0));
                    textViewWeightedGpaSum.setLayoutParams(new TableRow.LayoutParams(columnWidth + 0, rowHeight + 0));
                    textViewTotalCredits.setLayoutParams(new TableRow.LayoutParams(columnWidth * 4 / 3 + 0, rowHeight + 0));
                    // The header goes at index 0 before the first entry and again after each
                    // reset. The row and cell variables are then rebuilt, because the header row
                    // already holds the old views.
                    if (rowCount == 0) {
                        textViewItemCount.setText("No.");
                        textViewCurrentGrade.setText("Grade");
                        textViewCurrentCredit.setText("Credits");
                        textViewWeightedGpaSum.setText("GPA");
                        textViewTotalCredits.setText("Total Credits");
                        tableRow.addView(textViewItemCount, 0);
                        tableRow.addView(textViewCurrentGrade, 1);
                        tableRow.addView(textViewCurrentCredit, 2);
                        tableRow.addView(textViewWeightedGpaSum, 3);
                        tableRow.addView(textViewTotalCredits, 4);
                        tableLayout.addView(tableRow, 0);
                        tableRow = new TableRow(MainActivity.this);
                        textViewItemCount = new TextView(MainActivity.this);
                        textViewCurrentGrade = new TextView(MainActivity.this);
                        textViewCurrentCredit = new TextView(MainActivity.this);
                        textViewWeightedGpaSum = new TextView(MainActivity.this);
                        textViewTotalCredits = new TextView(MainActivity.this);
                    }
                    // The pre-increment numbers the first data row 1 and leaves rowCount equal to
                    // the number of rows added since the last reset.
                    textViewItemCount.setText(String.valueOf(++rowCount));
                    textViewCurrentGrade.setText(String.valueOf(currentGrade));
                    textViewCurrentCredit.setText(String.valueOf(currentCredit));
                    textViewWeightedGpaSum.setText(gpaText);
                    textViewTotalCredits.setText(totalCreditsText);
                    textViewWeightedGpaSum.setTypeface(Typeface.DEFAULT_BOLD);
                    textViewTotalCredits.setTypeface(Typeface.DEFAULT_BOLD);
                    tableRow.addView(textViewItemCount, 0);
                    tableRow.addView(textViewCurrentGrade, 1);
                    tableRow.addView(textViewCurrentCredit, 2);
                    tableRow.addView(textViewWeightedGpaSum, 3);
                    tableRow.addView(textViewTotalCredits, 4);

                    if (tableRow.getParent() != null) {
                        ((TableLayout) tableRow.getParent()).removeView(tableRow);
                    }
                    // Index 1 places each new row directly under the header, so the table lists
                    // the newest entry first.
                    tableLayout.addView(tableRow, 1);
                    // The fields are cleared and focus goes back to the grade field so the next
                    // course can be typed at once.
                    gradeInput.setText("");
                    creditInput.setText("");
                    gradeInput.requestFocus();
                } else if (gradeInput.getText().toString().isEmpty() && creditInput.getText().toString().isEmpty()) {
                    messageToast.setText("Please enter the grade and credit!");
                    messageToast.show();
                    gradeInput.requestFocus();
                } else if (gradeInput.getText().toString().isEmpty()) {
                    messageToast.setText("Please enter the grade!");
                    messageToast.show();
                    gradeInput.requestFocus();
                } else if (creditInput.getText().toString().isEmpty()) {
                    messageToast.setText("Please enter the credit!");
                    messageToast.show();
                    creditInput.requestFocus();
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the interstitial is shown, so the ad appears as the
        // activity handles the back press.
        super.onBackPressed();

        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // One Toast instance is reused by every message: each prompt replaces its text rather than
        // creating a new toast.
        messageToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        this.interstitialAd = new InterstitialAd(this);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        bannerAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAdView.loadAd(adRequest);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());

        // Reloading after each close keeps an interstitial ready for the next back press.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                MainActivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Cell height is one thirtieth of the screen height and the base column width one fifth of
        // the width. Example: 1920 pixels tall gives 64-pixel rows.
        rowHeight = displayMetrics.heightPixels / 30;
        columnWidth = displayMetrics.widthPixels / 5;
        gradeInput = findViewById(R.id.editText);
        creditInput = findViewById(R.id.editText2);
        calculateButton = findViewById(R.id.button);
        calculateButton.setOnClickListener(createClickListener());

        creditInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Done on the credit field runs the same validation and calculation as tapping the
                // button. Other actions return false and fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    calculateButton.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Takes a View as click handlers do but never reads it. Existing rows stay in the table: the
     * separator goes in at index 0 above the old header and rows.
     */
    @SuppressLint("SetTextI18n")
    public void resetCal(View view) {
        final TableLayout tableLayout = findViewById(R.id.resultsTable);

        TableRow tableRow = new TableRow(MainActivity.this);
        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        TextView textViewItemCount = new TextView(MainActivity.this);
        TextView textViewCurrentGrade = new TextView(MainActivity.this);
        TextView textViewCurrentCredit = new TextView(MainActivity.this);
        TextView textViewWeightedGpaSum = new TextView(MainActivity.this);
        TextView textViewTotalCredits = new TextView(MainActivity.this);

        textViewItemCount.setLayoutParams(new TableRow.LayoutParams(columnWidth / 2 + 0, rowHeight + 0));
        textViewCurrentGrade.setLayoutParams(new TableRow.LayoutParams(columnWidth + 0, rowHeight + 0));
        textViewCurrentCredit.setLayoutParams(new TableRow.LayoutParams(columnWidth + 0, rowHeight + 0));
        textViewWeightedGpaSum.setLayoutParams(new TableRow.LayoutParams(columnWidth + 0, rowHeight + 0));
        textViewTotalCredits.setLayoutParams(new TableRow.LayoutParams(columnWidth * 4 / 3 + 0, rowHeight + 0));
        textViewItemCount.setText("---");
        textViewCurrentGrade.setText("---");
        textViewCurrentCredit.setText("---");
        textViewWeightedGpaSum.setText("---");
        textViewTotalCredits.setText("---");
        tableRow.addView(textViewItemCount, 0);
        tableRow.addView(textViewCurrentGrade, 1);
        tableRow.addView(textViewCurrentCredit, 2);
        tableRow.addView(textViewWeightedGpaSum, 3);
        tableRow.addView(textViewTotalCredits, 4);
        // After this insert the separator sits on top. Because rowCount becomes 0, the next entry
        // adds a new header above it and places its rows between that header and the separator.
        tableLayout.addView(tableRow, 0);
        rowCount = 0;
        // Resetting the sum and the total together starts a fresh average; the next entry's grade
        // becomes the GPA on its own.
        weightedGpaSum = 0;
        totalCredits = 0;
        gradeInput.setText("");
        creditInput.setText("");
        gradeInput.requestFocus();
        messageToast.setText("Reset is done!");
        messageToast.show();
    }
}
