/*
 * Turns a settings RecyclerView into lines of text, one per row, so tests can assert on a screen
 * as a list of strings and act on rows by title. Every entry point first lays the list out at a
 * fixed large size so its rows are attached as child views, then walks each row's view tree depth
 * first. of() describes all rows, while row() finds the row whose first plain text equals a title,
 * and click, check and toggle act on that row and then settle.
 */
package com.tuya.camera;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.TestHome;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and works the rows of a settings list screen as a user sees them: each row's texts joined by
 * " | ", with "[on]"/"[off]" for a switch and "[x]"/"[ ]" for a check mark.
 */
public final class Rows {
    private Rows() {
    }

    private static RecyclerView list(Activity activity) {
        // Settles first so adapter updates posted by the screen are applied before reading.
        TestHome.settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_setting_list);
        // RecyclerView only attaches views for rows that fit its laid-out height; an exact
        // 1080x8000 size makes the rows present as children without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    public static List<String> of(Activity activity) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            describe(list.getChildAt(i), row);
            // Rows with no visible text, switch or mark are left out, so the list has no empty
            // strings.
            if (row.length() > 0) {
                rows.add(row.toString());
            }
        }
        return rows;
    }

    private static void describe(View view, StringBuilder row) {
        // An invisible view hides its whole subtree: its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String part = null;
        // CompoundButton extends TextView, so it is checked first; otherwise a switch would be
        // read by its text and not its state.
        if (view instanceof CompoundButton) {
            part = ((CompoundButton) view).isChecked() ? "[on]" : "[off]";
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            part = ((TextView) view).getText().toString();
        } else if (view.getId() == R.id.iv_checked) {
            // A mark counts as checked when selected, or when it sits in a check row, where hidden
            // marks are already skipped and a visible one means checked.
            part = view.isSelected() || isCheckRow(view) ? "[x]" : "[ ]";
        }
        if (part != null) {
            // Parts are joined in depth-first order, for example "Record on motion | [on]".
            row.append(row.length() > 0 ? " | " : "").append(part);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    /** In a check row the mark is shown only when checked; in a clickable row it shows its state by selection. */
    private static boolean isCheckRow(View mark) {
        // Assumes the mark sits two levels below the row view.
        View row = (View) mark.getParent().getParent();
        // A row with a sub-title is treated as a clickable row; one without is a check row.
        return row.findViewById(R.id.menu_list_sub_title) == null;
    }

    /** The row view whose first text is this title. */
    public static View row(Activity activity, String title) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView first = firstText(list.getChildAt(i));
            if (first != null && title.contentEquals(first.getText())) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the current rows, so a wrong title shows what was on screen.
        throw new AssertionError("no row " + title + " in " + of(activity));
    }

    /**
     * Depth-first search for the first TextView that is not a CompoundButton; unlike describe it
     * does not skip invisible views.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView && !(view instanceof CompoundButton)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    public static void click(Activity activity, String title) {
        row(activity, title).performClick();
        TestHome.settle();
    }

    /** Taps the row's check mark. */
    public static void check(Activity activity, String title) {
        row(activity, title).findViewById(R.id.iv_checked).performClick();
        TestHome.settle();
    }

    /** Toggles the row's switch as a tap does. */
    public static void toggle(Activity activity, String title) {
        CompoundButton button = (CompoundButton) row(activity, title).findViewById(R.id.sb_switch);
        // setChecked notifies the button's OnCheckedChangeListener as a tap does, so the screen
        // reacts without a click event.
        button.setChecked(!button.isChecked());
        TestHome.settle();
    }
}
