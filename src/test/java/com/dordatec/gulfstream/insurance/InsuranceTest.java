package com.dordatec.gulfstream.insurance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.ArchivePolisesFragment;
import com.dordatec.gulfstream.fragments.InsuranceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's insurance banner opens the object's insurance: the products it may buy, its live policies and the archive. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void productsPoliciesAndArchive() throws Exception {
        Activity main = new AppSession().signInToMain();
        assertTrue(AppSession.until(() -> shown(AppSession.tabFragment(main).getView().findViewById(R.id.cv_action))));
        AppSession.tabFragment(main).getView().findViewById(R.id.cv_action).performClick();
        AppSession.idle();
        Fragment insurance = AppSession.tabFragment(main);
        assertTrue(String.valueOf(insurance), insurance instanceof InsuranceFragment);
        assertTrue(AppSession.until(() -> atEnd(insurance) && find(insurance.getView(), "№ POL-1") != null));
        assertTrue(find(insurance.getView(), insurance.getString(R.string.insurance_by_day)) != null);
        assertTrue(find(insurance.getView(), "№ POL-2") == null);

        insurance.getView().findViewById(R.id.btn_archive_polises).performClick();
        AppSession.idle();
        Fragment archive = AppSession.tabFragment(main);
        assertTrue(String.valueOf(archive), archive instanceof ArchivePolisesFragment);
        assertTrue(AppSession.until(() -> atEnd(archive) && find(archive.getView(), "№ POL-2") != null));
        assertTrue(find(archive.getView(), "№ POL-1") == null);
    }

    /** Scrolls the screen's list to its end, as the user does to see the policies under the products; true. */
    static boolean atEnd(Fragment screen) {
        androidx.recyclerview.widget.RecyclerView list = screen.getView().findViewById(R.id.rv_items);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return true;
    }

    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** The shown text view under this one that reads this text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
