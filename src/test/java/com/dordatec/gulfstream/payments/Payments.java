package com.dordatec.gulfstream.payments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.R;

import java.util.ArrayList;
import java.util.List;

/** Reaches the Pay tab's summary and reads what it shows. */
final class Payments {

    private Payments() {
    }

    /** Taps the Pay tab on the main screen, lets the summary load and returns its view, laid out. */
    static View open(Activity main) throws InterruptedException {
        AppSession.selectTab(main, R.id.action_payment);
        return shown(main);
    }

    /** Lets background calls answer, lays the main screen out and returns the tab's current screen. */
    static View shown(Activity main) throws InterruptedException {
        AppSession.idle();
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppSession.tabFragment(main).getView();
    }

    /** Taps this button of the summary's header (history, monthly fee, auto-payment, pay) and returns what the tab shows then. */
    static View tap(Activity main, View summary, int button) throws InterruptedException {
        ((RecyclerView) summary.findViewById(R.id.rv_items)).getChildAt(0).findViewById(button).performClick();
        return shown(main);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of every text view under this view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
