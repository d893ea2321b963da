/*
 * Shows a tooltip-style overlay: an icon drawn over a given view's position and a hint bubble
 * above it, or below it when above would run past the top. show stores the view's window location,
 * minus the status bar, and its size as a ViewLocation extra. After layout, initDialog turns that
 * location into translations for the icon and the bubble. Tapping anywhere or pressing back closes
 * it with a fade-out that pairs with the fade-in in show.
 */
package com.dordatec.gulfstream.screens.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ViewLocation;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class HintActivity extends ProtectedActivity {

    private TextView tvHint;
    private ImageView ivIcon;
    private View root;

    private View.OnClickListener closeClickListener = v -> onBackPressed();

    public HintActivity() {
        super(R.layout.activity_hint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = findViewById(R.id.root);
        tvHint = findViewById(R.id.tv_hint);
        ivIcon = findViewById(R.id.iv_icon);
        root.setOnClickListener(closeClickListener);
        tvHint.setText(getHint());
        tvHint.setBackground(getRect());
        tvHint.setTextColor(getTextColor());
        ivIcon.setImageDrawable(ContextCompat.getDrawable(this, getIconId()));
        postInitDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.fade_out);
    }

    private void postInitDialog() {
        // Placement needs the measured sizes of tvHint, ivIcon and root, which are known only
        // after the first layout, so it is posted.
        root.post(() -> initDialog());
    }

    private void initDialog() {
        ViewLocation viewLocation = getViewLocation();
        int margin = UiHelper.dpToPx(this, 8);
        // Bubble top when placed above: centre minus half the icon, the 8dp gap and the bubble
        // height; for example 300 - 24 - 16 - 100 = 160.
        int topY = viewLocation.getCenterY() - ivIcon.getHeight() / 2 - margin - tvHint.getHeight();
        // Bubble top when placed below: centre plus half the icon plus the gap; for example 300 +
        // 24 + 16 = 340.
        int bottomY = viewLocation.getCenterY() + ivIcon.getHeight() / 2 + margin;
        // Horizontal space the bubble takes, counting its left and right margins.
        int hintWidth = ((ViewGroup.MarginLayoutParams) tvHint.getLayoutParams()).leftMargin + ((ViewGroup.MarginLayoutParams) tvHint.getLayoutParams()).rightMargin + tvHint.getWidth();
        // Centres the bubble on the view, clamped to the root's width. With root 1080, margins
        // 16+16 and bubble 568 (hintWidth 600), centre 100 gives 100-16-284 = -200, which clamps
        // to 0. Centre 1000 gives 700, which is capped at 1080-600 = 480.
        tvHint.setTranslationX(Math.min(root.getWidth() - hintWidth,
                Math.max(0, viewLocation.getCenterX() - ((ViewGroup.MarginLayoutParams) tvHint.getLayoutParams()).leftMargin - tvHint.getWidth() / 2)));
        // Uses the position below when the one above is negative. The status bar height is added
        // back because show subtracted it from the view's y.
        tvHint.setTranslationY((topY < 0 ? bottomY : topY) + GulfStreamUtils.getStatusBarHeight(this));
        // The icon is centred exactly on the target view, so it overlays the original.
        ivIcon.setTranslationX(viewLocation.getCenterX() - ivIcon.getWidth() / 2f);
        ivIcon.setTranslationY(viewLocation.getCenterY() - ivIcon.getHeight() / 2f + GulfStreamUtils.getStatusBarHeight(this));
    }

    private String getHint() {
        return getIntent().getStringExtra("message");
    }

    private int getIconId() {
        return getIntent().getIntExtra("iconId", 0);
    }

    private Drawable getRect() {
        return ContextCompat.getDrawable(this,
                getIntent().getIntExtra("rectId", -1));
    }

    private int getTextColor() {
        return ContextCompat.getColor(this,
                getIntent().getIntExtra("colorId", -1));
    }

    private ViewLocation getViewLocation() {
        return (ViewLocation) getIntent().getSerializableExtra("data");
    }

    public static void show(Activity activity, String message, int iconId, View view) {
        // Defaults to a gray rounded bubble with white text.
        show(activity, message, iconId, view, R.drawable.rectangle_rounded_solid_gray7, R.color.white);
    }

    public static void show(Activity activity, String message, int iconId, View view, int rectId, int colorId) {
        Intent intent = new Intent(activity, HintActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("iconId", iconId);
        intent.putExtra("rectId", rectId);
        intent.putExtra("colorId", colorId);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Stores y measured from below the status bar; initDialog adds the height back when
        // positioning.
        location[1] -= GulfStreamUtils.getStatusBarHeight(activity);
        intent.putExtra("data", new ViewLocation(location, view.getWidth(), view.getHeight()));

        UiHelper.showActivity(activity, intent);
        activity.overridePendingTransition(R.anim.fade_in, 0);
    }
}
