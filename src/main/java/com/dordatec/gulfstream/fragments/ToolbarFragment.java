/*
 * Abstract base for fragments whose layout may hold a view with id toolbar. A subclass passes its
 * layout id to the constructor; onCreateView inflates that layout and looks up the toolbar.
 * onActivityCreated then routes the toolbar's menu creation, item clicks and navigation icon to
 * the fragment's own overridable hooks. All of this is skipped when the layout has no toolbar. The
 * class also activates the current devices on create unless a pin code is pending, shifts the
 * root's bottom padding on keyboard events, and styles titles with the stored size and color.
 */
package com.dordatec.gulfstream.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgs;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.briletec.navigation.NavView;
import com.briletec.navigation.NavViewKt;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.ToolbarActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;

import kotlin.jvm.JvmClassMappingKt;

public abstract class ToolbarFragment extends Fragment implements KeyboardController {

    public static final int DEFAULT_TEXT_COLO_RID = R.color.white;

    private Toolbar toolbar = null;
    /**
     * Title color resource and text size (20) that setTitle passes to ToolbarActivity.buildTitle.
     */
    private int textColorId = DEFAULT_TEXT_COLO_RID;
    private int textSize = 20;
    private final int layoutResId;

    public ToolbarFragment(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public int getTextColorId() {
        return textColorId;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Devices are activated only when no pin code entry is pending.
        if (!Settings.INSTANCE.isPinCodeWaiting()) {
            ObjectManager.activateCurrentDevices();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        return view;
    }

    /**
     * Subclasses overriding this must call super, because the toolbar wiring happens here.
     */
    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getToolbar() == null) {
            return;
        }

        // Fills the toolbar's own menu through this fragment's onCreateOptionsMenu rather than the
        // activity's options menu; subclasses add their items by overriding it.
        onCreateOptionsMenu(getToolbar().getMenu(), getActivity().getMenuInflater());
        getToolbar().setOnMenuItemClickListener(menuItemClickListener);
        getToolbar().setNavigationOnClickListener(navigationClickListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return false;
    }

    /**
     * Toolbar item clicks go to onOptionsItemSelected, which returns false unless a subclass
     * overrides it.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = this::onOptionsItemSelected;

    private View.OnClickListener navigationClickListener = view -> {
        // Clicks are ignored once the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        onNavigationClick();
    };

    @Override
    public void onShowKeyboard(int offset) {
        View root = getView();
        if (root == null) {
            return;
        }

        // 57 dp converted to pixels for the current density, for example 114 px at density 2.
        int padding = UiHelper.dpToPx(ApplicationEx.getContext(), 57.0F);

        // Reduces the bottom padding by that amount, never below 0. A bottom padding of 200 px
        // becomes 86 px, while 100 px becomes 0.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), Math.max(0, root.getPaddingBottom() - padding));
    }

    @Override
    public void onHideKeyboard() {
        View root = getView();
        if (root == null) {
            return;
        }

        // Hiding the keyboard sets the bottom padding to 0 instead of restoring the earlier value.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), 0);
    }

    protected void onNavigationClick() {
        NavView navView = NavViewKt.findNavView(this);

        // At the root of a NavView the objects screen opens; anywhere else the navigation back
        // stack is popped one step.
        if (navView != null && navView.isRootFragment()) {
            ObjectsActivity.show(getActivity());
        } else {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    public CharSequence getTitle() {
        return getToolbar() != null ? getToolbar().getTitle() : "";
    }

    public void setTitle(@StringRes int title) {
        setTitle(getString(title));
    }

    public void setTitle(CharSequence title) {
        if (getActivity() == null) {
            return;
        }

        // The plain title is replaced by the styled one built with textSize and textColorId;
        // without an attached activity, nothing changes.
        title = ToolbarActivity.buildTitle(getActivity(), title, textSize, textColorId);

        if (getToolbar() != null) {
            getToolbar().setTitle(title);
        }
    }

    public static <T extends NavArgs> T navArgs(Fragment fragment, Class<T> clazz) {
        // Parses the fragment's arguments into the given NavArgs type; getValue() runs the parse
        // right away, so the arguments are read at call time.
        return new NavArgsLazy<>(JvmClassMappingKt.getKotlinClass(clazz), fragment::getArguments).getValue();
    }
}
