/*
 * Declares the abstract data binding for the activity_live layout: one public final field per
 * view, each set once by the constructor, plus static factories that inflate that layout or bind
 * an already inflated view. The three- and one-argument inflate calls and the one-argument bind
 * fill in the default binding component and hand off to their deprecated overloads. Those
 * overloads do the work through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_live. A subclass supplies the views; ActivityLiveBindingImpl does so by
 * passing array slots to the constructor in parameter order.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds 58 view fields, all final and all assigned in the single constructor, so the set of views
 * is fixed for a binding's life. A view added to the layout needs a field, a constructor
 * parameter, an assignment here and a matching cast in the subclass.
 */
public abstract class ActivityLiveBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    /**
     * The Land-suffixed fields hold views separate from their plain twins; for example, btnMicro
     * is slot 19 and btnMicroLand slot 56. Updating one of a pair leaves the other untouched.
     */
    @NonNull
    public final View backgroundLand;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final com.briletec.ui.controls.ImageViewEx btnMicro;
    @NonNull
    public final com.briletec.ui.controls.ImageViewEx btnMicroLand;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnPlay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnQuality;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnQualityLand;
    @NonNull
    public final com.briletec.ui.controls.ImageViewEx btnRecord;
    @NonNull
    public final com.briletec.ui.controls.ImageViewEx btnRecordLand;
    @NonNull
    public final com.briletec.ui.controls.ImageViewEx btnScreenshot;
    @NonNull
    public final com.briletec.ui.controls.ImageViewEx btnScreenshotLand;
    /**
     * btnSos, leftLock, rightLock, coordinator and the ImageViewEx fields use custom control
     * classes, so the subclass casts must name exactly these classes or building the binding fails
     * with ClassCastException.
     */
    @NonNull
    public final com.dordatec.gulfstream.controls.SosButton btnSos;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnSound;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnSoundLand;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnSpotlight;
    @NonNull
    public final androidx.core.widget.NestedScrollView content;
    /**
     * coordinator is the only field filled from slot 0 in ActivityLiveBindingImpl; every other
     * field uses one of slots 1 to 57.
     */
    @NonNull
    public final com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout coordinator;
    @NonNull
    public final Group groupMotion;
    /**
     * The five guideline fields share the type View, as do vLeftSpace through vSosProgress. A
     * mix-up in argument order among them compiles and runs but points the fields at the wrong
     * views.
     */
    @NonNull
    public final View guideline0;
    @NonNull
    public final View guideline1;
    @NonNull
    public final View guideline2;
    @NonNull
    public final View guideline3;
    @NonNull
    public final View guideline4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivConnecting;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivConnectingArrows;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMotion;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMotionAlert;
    @NonNull
    public final com.briletec.ui.controls.ImageViewEx ivMotionPreview;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivPlaceholderLeft;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivPlaceholderRight;
    @NonNull
    public final com.briletec.ui.controls.ImageViewEx ivPreview;
    @NonNull
    public final com.dordatec.gulfstream.controls.LockView leftLock;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier leftLocksBarrier;
    @NonNull
    public final View locksLandBackground;
    @NonNull
    public final com.dordatec.gulfstream.controls.LockView rightLock;
    @NonNull
    public final View sosCallLandBackground;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier topLocksBarrier;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvConnecting;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLeftLockName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMotionEvent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMotionName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMotionTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRecordInProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRightLockName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvScreenshot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSosAddressLand;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSosHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSosHintLand;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSpeak;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSpotlight;
    @NonNull
    public final View vLeftSpace;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vPulse;
    @NonNull
    public final View vRightSpace;
    @NonNull
    public final View vSosProgress;
    /**
     * videoFrame is the only FrameLayout field and the last constructor parameter; it is filled
     * from slot 8.
     */
    @NonNull
    public final android.widget.FrameLayout videoFrame;

    /**
     * Parameters are sorted by field name, case-sensitively (tvSpotlight, vLeftSpace, ...,
     * vSosProgress, videoFrame), not by the subclass's slot order. _localFieldCount goes to
     * ViewDataBinding, and ActivityLiveBindingImpl passes 0.
     */
    protected ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , View backgroundLand
            , androidx.constraintlayout.widget.Barrier barrier
            , com.briletec.ui.controls.ImageViewEx btnMicro
            , com.briletec.ui.controls.ImageViewEx btnMicroLand
            , androidx.appcompat.widget.AppCompatImageView btnPlay
            , androidx.appcompat.widget.AppCompatImageView btnQuality
            , androidx.appcompat.widget.AppCompatImageView btnQualityLand
            , com.briletec.ui.controls.ImageViewEx btnRecord
            , com.briletec.ui.controls.ImageViewEx btnRecordLand
            , com.briletec.ui.controls.ImageViewEx btnScreenshot
            , com.briletec.ui.controls.ImageViewEx btnScreenshotLand
            , com.dordatec.gulfstream.controls.SosButton btnSos
            , androidx.appcompat.widget.AppCompatImageView btnSound
            , androidx.appcompat.widget.AppCompatImageView btnSoundLand
            , androidx.appcompat.widget.AppCompatImageView btnSpotlight
            , androidx.core.widget.NestedScrollView content
            , com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout coordinator
            , Group groupMotion
            , View guideline0
            , View guideline1
            , View guideline2
            , View guideline3
            , View guideline4
            , androidx.appcompat.widget.AppCompatImageView ivConnecting
            , androidx.appcompat.widget.AppCompatImageView ivConnectingArrows
            , androidx.appcompat.widget.AppCompatImageView ivMotion
            , androidx.appcompat.widget.AppCompatImageView ivMotionAlert
            , com.briletec.ui.controls.ImageViewEx ivMotionPreview
            , com.google.android.material.imageview.ShapeableImageView ivPlaceholderLeft
            , com.google.android.material.imageview.ShapeableImageView ivPlaceholderRight
            , com.briletec.ui.controls.ImageViewEx ivPreview
            , com.dordatec.gulfstream.controls.LockView leftLock
            , androidx.constraintlayout.widget.Barrier leftLocksBarrier
            , View locksLandBackground
            , com.dordatec.gulfstream.controls.LockView rightLock
            , View sosCallLandBackground
            , androidx.appcompat.widget.Toolbar toolbar
            , androidx.constraintlayout.widget.Barrier topLocksBarrier
            , androidx.appcompat.widget.AppCompatTextView tvConnecting
            , androidx.appcompat.widget.AppCompatTextView tvLeftLockName
            , androidx.appcompat.widget.AppCompatTextView tvMotionEvent
            , androidx.appcompat.widget.AppCompatTextView tvMotionName
            , androidx.appcompat.widget.AppCompatTextView tvMotionTime
            , androidx.appcompat.widget.AppCompatTextView tvRecordInProgress
            , androidx.appcompat.widget.AppCompatTextView tvRightLockName
            , androidx.appcompat.widget.AppCompatTextView tvScreenshot
            , androidx.appcompat.widget.AppCompatTextView tvSosAddressLand
            , androidx.appcompat.widget.AppCompatTextView tvSosHint
            , androidx.appcompat.widget.AppCompatTextView tvSosHintLand
            , androidx.appcompat.widget.AppCompatTextView tvSpeak
            , androidx.appcompat.widget.AppCompatTextView tvSpotlight
            , View vLeftSpace
            , View vLine
            , View vPulse
            , View vRightSpace
            , View vSosProgress
            , android.widget.FrameLayout videoFrame
    ) {
        // super must come first. The assignments after it copy each parameter into the field of
        // the same name, with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.backgroundLand = backgroundLand;
        this.barrier = barrier;
        this.btnMicro = btnMicro;
        this.btnMicroLand = btnMicroLand;
        this.btnPlay = btnPlay;
        this.btnQuality = btnQuality;
        this.btnQualityLand = btnQualityLand;
        this.btnRecord = btnRecord;
        this.btnRecordLand = btnRecordLand;
        this.btnScreenshot = btnScreenshot;
        this.btnScreenshotLand = btnScreenshotLand;
        this.btnSos = btnSos;
        this.btnSound = btnSound;
        this.btnSoundLand = btnSoundLand;
        this.btnSpotlight = btnSpotlight;
        this.content = content;
        this.coordinator = coordinator;
        this.groupMotion = groupMotion;
        this.guideline0 = guideline0;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.ivConnecting = ivConnecting;
        this.ivConnectingArrows = ivConnectingArrows;
        this.ivMotion = ivMotion;
        this.ivMotionAlert = ivMotionAlert;
        this.ivMotionPreview = ivMotionPreview;
        this.ivPlaceholderLeft = ivPlaceholderLeft;
        this.ivPlaceholderRight = ivPlaceholderRight;
        this.ivPreview = ivPreview;
        this.leftLock = leftLock;
        this.leftLocksBarrier = leftLocksBarrier;
        this.locksLandBackground = locksLandBackground;
        this.rightLock = rightLock;
        this.sosCallLandBackground = sosCallLandBackground;
        this.toolbar = toolbar;
        this.topLocksBarrier = topLocksBarrier;
        this.tvConnecting = tvConnecting;
        this.tvLeftLockName = tvLeftLockName;
        this.tvMotionEvent = tvMotionEvent;
        this.tvMotionName = tvMotionName;
        this.tvMotionTime = tvMotionTime;
        this.tvRecordInProgress = tvRecordInProgress;
        this.tvRightLockName = tvRightLockName;
        this.tvScreenshot = tvScreenshot;
        this.tvSosAddressLand = tvSosAddressLand;
        this.tvSosHint = tvSosHint;
        this.tvSosHintLand = tvSosHintLand;
        this.tvSpeak = tvSpeak;
        this.tvSpotlight = tvSpotlight;
        this.vLeftSpace = vLeftSpace;
        this.vLine = vLine;
        this.vPulse = vPulse;
        this.vRightSpace = vRightSpace;
        this.vSosProgress = vSosProgress;
        this.videoFrame = videoFrame;
    }

    /**
     * Supplies the default component from DataBindingUtil, so the result matches calling the
     * four-argument overload with that default.
     */
    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Does the work for both three-argument paths, passing root and attachToRoot through
        // unchanged to inflateInternal together with R.layout.activity_live.
        return androidx.databinding.ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, com.dordatec.gulfstream.R.layout.activity_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Example: inflate(inflater) becomes inflate(inflater, defaultComponent), which calls
        // inflateInternal with a null parent and attachToRoot false. The returned root view is
        // therefore not attached anywhere, and the caller must add it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, com.dordatec.gulfstream.R.layout.activity_live, null, false, bindingComponent);
    }

    public static ActivityLiveBinding bind(@NonNull View view) {
        // Binds an existing view tree rather than inflating one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the activity_live layout id to ViewDataBinding.bind and narrows the binding it
        // returns to this type.
        return (ActivityLiveBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.dordatec.gulfstream.R.layout.activity_live);
    }
}
