package com.gardalor.wisdommanage.stats;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import com.gardalor.wisdommanage.AppTestCase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job tests that start from the home screen of a logged-in user. */
public abstract class HomeCase extends AppTestCase {

    /** Logs in, shows MainActivity and waits until its home tiles have loaded. */
    protected MainActivity home(String phone) {
        AppConfig.appStatus = 1; // as StartActivity leaves it when the app is started
        MainActivity main = launch(login(phone));
        // MainActivity asks for location; the request stays unanswered, and its system screen is
        // not one of the app's.
        Intent request = nextStarted();
        assertTrue(String.valueOf(request), "android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction()));
        idle();
        return main;
    }

    /** Taps a home tile and starts the screen it opens. */
    protected <T extends Activity> T open(MainActivity main, int tile, Class<T> type) {
        View view = main.findViewById(tile);
        assertTrue("tile hidden", view.isShown());
        tap(view);
        return follow(type);
    }

    /** Taps a list row and starts the screen it opens. */
    protected <T extends Activity> T openRow(Activity list, int position, Class<T> type) {
        tap(row(list, R.id.rv, position));
        return follow(type);
    }

    /** Taps a list row and returns the intent of the screen it asks for (not started). */
    protected Intent tapRow(Activity list, int position) {
        tap(row(list, R.id.rv, position));
        return nextStarted();
    }

    /** The position of the first list row that shows the text, or -1. */
    protected int rowShowing(Activity list, String text) {
        return rowShowing(list.getWindow().getDecorView(), text);
    }

    /** The same within one part of a screen (e.g. a fragment's view). */
    protected int rowShowing(View root, String text) {
        RecyclerView rv = root.findViewById(R.id.rv);
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            if (shows(row(rv, i), text)) return i;
        }
        return -1;
    }

    /** Taps the first list row that shows the text. */
    protected void tapRowShowing(Activity list, String text) {
        tapRowShowing(list.getWindow().getDecorView(), text);
    }

    protected void tapRowShowing(View root, String text) {
        int position = rowShowing(root, text);
        assertTrue("no row shows " + text, position >= 0);
        tap(row((RecyclerView) root.findViewById(R.id.rv), position));
    }

    /** Opens a spinner's list and picks an entry. */
    protected void choose(View spinner, int position) {
        PopupWindow[] popup = new PopupWindow[1];
        waitFor(() -> { // until its entries have loaded, a tap opens nothing
            tap(spinner);
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        ListView list = findList(popup[0].getContentView());
        list.performItemClick(null, position, position);
        idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A JSON record (single quotes allowed) for the server's store. */
    protected static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Waits for a picker to finish and hands its result to the screen that asked for it. */
    protected void returnResult(Activity caller, Activity picker) {
        waitFor(picker::isFinishing);
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Waits for a column chart's data and taps one bar (column, then bar within it). */
    protected void tapBar(ColumnChartView chart, int column, int bar) {
        waitFor(() -> chart.getColumnChartData().getAxisXBottom() != null && chart.getColumnChartData().getColumns().size() > column
                && chart.getColumnChartData().getColumns().get(column).getValues().size() > bar); // loaded, not the placeholder
        chart.selectValue(new SelectedValue(column, bar, SelectedValue.SelectedValueType.COLUMN));
        idle();
    }

    /** The division names under a column chart's bars. */
    protected static List<String> barLabels(ColumnChartView chart) {
        List<String> out = new ArrayList<>();
        if (chart.getColumnChartData().getAxisXBottom() == null) return out; // not loaded yet
        for (AxisValue v : chart.getColumnChartData().getAxisXBottom().getValues()) out.add(new String(v.getLabelAsChars()));
        return out;
    }

    /** Sets the shown date picker to yyyy-MM-dd and confirms it. */
    protected void pickDate(String date) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<NumberPicker> wheels = new ArrayList<>();
        collect((ViewGroup) popup.getContentView(), wheels);
        String[] ymd = date.split("-");
        for (int i = 0; i < 3; i++) wheels.get(i).setValue(Integer.parseInt(ymd[i]));
        tap(find(popup.getContentView(), "确定"));
    }

    private static void collect(ViewGroup group, List<NumberPicker> into) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker) into.add((NumberPicker) child);
            else if (child instanceof ViewGroup) collect((ViewGroup) child, into);
        }
    }

    /** Taps the text's nearest clickable view (the text itself, its row...). */
    protected void tapText(Activity activity, String text) {
        View view = find(activity, text);
        while (!view.isClickable()) view = (View) view.getParent();
        tap(view);
    }

    /** The visible TextView under a view whose text is exactly the text. */
    protected static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView find(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + texts(activity), found != null);
        return found;
    }

    /** The latest toast's message, also of the app's own toasts (MMToast) that show a view. */
    protected String message() {
        return message(ShadowToast.getLatestToast());
    }

    /** Whether any toast so far showed the message (requests that run side by side toast in any order). */
    protected boolean toasted(String text) {
        if (ShadowToast.showedToast(text)) return true;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && text.equals(message(t))) return true;
        }
        return false;
    }

    private String message(Toast toast) {
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        View box = toast.getView();
        while (box instanceof ViewGroup) box = ((ViewGroup) box).getChildAt(((ViewGroup) box).getChildCount() - 1);
        return ((TextView) box).getText().toString();
    }

    /** Waits for the text in the popup window that shows (laid out, as the screen would) and taps it. */
    protected void tapInPopup(String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = inPopup(text)) != null);
        tap(found[0]);
    }

    private TextView inPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) return null;
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 2000);
        return find(content, text);
    }

    /** Presses the confirm button of the confirm popup that shows. */
    protected void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue("no confirm popup", dialog != null && dialog.isShowing());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** The text of a TextView. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The number of rows the list shows. */
    protected static int rows(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Lays out a RecyclerView and returns its row view at a position. */
    protected View row(Activity activity, int id, int position) {
        return row((RecyclerView) activity.findViewById(id), position);
    }

    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** The visible texts under a view (for messages). */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
