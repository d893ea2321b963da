/*
 * Binds an AirQualitySensorViewModel to the air-info layout. It maps the inflated view tree into a
 * 35-slot array and hands the typed views to the superclass. Dirty bits record what changed:
 * setting the view model sets 0x2, invalidateAll sets 0x4, and a change reported by the included
 * quality-description binding sets 0x1. executeBindings reads and clears these bits under the
 * lock, reads every view-model property once when 0x2 or 0x4 is set, then pushes text, colour,
 * clickability and presence to the views. The included binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.briletec.databinding.BindingAdapterKt;
import com.dordatec.gulfstream.R;

public class FragmentAirInfoBindingImpl extends FragmentAirInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sizes the include table for all 35 binding slots. Slot 1, the ConstraintLayout later
        // stored in mboundView1, hosts the item_quality_state_descr include, whose binding lands
        // in slot 19.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(1
                , new String[]{"item_quality_state_descr"}
                , new int[]{19}
                , new int[]{R.layout.item_quality_state_descr});
        // Puts views that are found by id into fixed slots 20 to 34. Each number here must match
        // the index the constructor reads; for example, iv_icon goes to slot 20 and is cast from
        // bindings[20] to ImageViewEx.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 20);
        sViewsWithIds.put(R.id.name_divider, 21);
        sViewsWithIds.put(R.id.iv_temperature, 22);
        sViewsWithIds.put(R.id.tv_temperature_title, 23);
        sViewsWithIds.put(R.id.temperature_divider, 24);
        sViewsWithIds.put(R.id.iv_humidity, 25);
        sViewsWithIds.put(R.id.tv_humidity_title, 26);
        sViewsWithIds.put(R.id.humidity_divider, 27);
        sViewsWithIds.put(R.id.iv_pressure, 28);
        sViewsWithIds.put(R.id.tv_pressure_title, 29);
        sViewsWithIds.put(R.id.pressure_divider, 30);
        sViewsWithIds.put(R.id.iv_quality, 31);
        sViewsWithIds.put(R.id.tv_quality_title, 32);
        sViewsWithIds.put(R.id.quality_divider, 33);
        sViewsWithIds.put(R.id.tv_last_update, 34);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentAirInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 35-element array, which the
        // private constructor then unpacks. The count must cover the highest slot used, 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private FragmentAirInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included binding, which
        // onFieldChange handles as local field 0. The views are matched to the superclass
        // parameters by position, so reordering the casts would assign views to the wrong fields.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (com.gallarix.controls.ImageViewEx) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.dordatec.gulfstream.databinding.ItemQualityStateDescrBinding) bindings[19]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[30]
                , (com.dordatec.gulfstream.controls.DotsProgress) bindings[9]
                , (com.dordatec.gulfstream.controls.DotsProgress) bindings[13]
                , (com.dordatec.gulfstream.controls.DotsProgress) bindings[17]
                , (com.dordatec.gulfstream.controls.DotsProgress) bindings[5]
                , (android.view.View) bindings[33]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.view.View) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        );
        // Clears the view tags that mapping used to locate these bound views, so the tags are free
        // for other use.
        this.btnHumidity.setTag(null);
        this.btnPressure.setTag(null);
        this.btnQuality.setTag(null);
        this.btnTemperature.setTag(null);
        this.ivHumidityArrow.setTag(null);
        this.ivPressureArrow.setTag(null);
        this.ivQualityArrow.setTag(null);
        this.ivTemperatureArrow.setTag(null);
        // Makes this binding the parent of the included binding, so rebind requests from the
        // included binding go through this one.
        setContainedBinding(this.layoutQualityStateDescr);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressHumidity.setTag(null);
        this.progressPressure.setTag(null);
        this.progressQuality.setTag(null);
        this.progressTemperature.setTag(null);
        this.srlItems.setTag(null);
        this.tvHumidity.setTag(null);
        this.tvName.setTag(null);
        this.tvPressure.setTag(null);
        this.tvQuality.setTag(null);
        this.tvTemperature.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before a view model is
        // set. With a null view model, the texts become null and the quality colour becomes 0.
        // In-progress is treated as false, so buttons are clickable, arrows and values get
        // presence true and progress gets false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 or 0x2 bit is replaced. Bit 0x4 alone
            // passes the 0x6 mask in executeBindings, so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        // The included binding's views are not covered by this binding's flags, so it must be
        // invalidated separately.
        layoutQualityStateDescr.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock first, then the included binding outside the
        // lock. Either one pending makes the result true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutQualityStateDescr.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted, and it is the same id setViewModel notifies. Any
        // other id returns false and leaves the state unchanged.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel ViewModel) {
        // The reference is stored before the flag is raised, so the pass scheduled by
        // requestRebind reads the new value. Null is allowed, and the next pass then writes the
        // default values to the views.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        this.layoutQualityStateDescr.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed. Any other field id returns false
        // and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutQualityStateDescr((com.dordatec.gulfstream.databinding.ItemQualityStateDescrBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutQualityStateDescr(com.dordatec.gulfstream.databinding.ItemQualityStateDescrBinding LayoutQualityStateDescr, int fieldId) {
        // Only fieldId 0 from the included binding sets bit 0x1, and returning true asks for a
        // rebind. Bit 0x1 is outside the 0x6 mask, so it refreshes none of this binding's views;
        // only executeBindingsOn at the end acts on it.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads the flags and clears them in one locked step. A change flagged while views are
        // being written then sets fresh bits and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null.
        java.lang.Integer viewModelQualityTextColorGetValue = null;
        int viewModelQualityTextColorGetValueSafeUnbox = 0;
        boolean viewModelAirSensorsStatusInProgressNot = false;
        java.lang.CharSequence toStringSensorLabel = null;
        android.text.SpannableStringBuilder viewModelPressureFormatted = null;
        android.text.SpannableStringBuilder viewModelHumidityFormatted = null;
        java.lang.String viewModelQualityText = null;
        com.dordatec.gulfstream.models.devices.air.AirQualitySensor viewModelSensor = null;
        boolean viewModelAirSensorsStatusInProgress = false;
        android.text.SpannableStringBuilder viewModelTemperatureFormatted = null;
        com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel viewModel = mViewModel;

        // The mask 0x6 is set when either the view model was replaced (0x2) or everything was
        // invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.qualityTextColor
                viewModelQualityTextColorGetValue = viewModel.getQualityTextColor();
                // read viewModel.pressureFormatted
                viewModelPressureFormatted = viewModel.getPressureFormatted();
                // read viewModel.qualityText
                viewModelQualityText = viewModel.getQualityText();
                // read viewModel.humidityFormatted
                viewModelHumidityFormatted = viewModel.getHumidityFormatted();
                // read viewModel.airSensorsStatusInProgress
                viewModelAirSensorsStatusInProgress = viewModel.getAirSensorsStatusInProgress();
                // read viewModel.sensor
                viewModelSensor = viewModel.getSensor();
                // read viewModel.temperatureFormatted
                viewModelTemperatureFormatted = viewModel.getTemperatureFormatted();
            }


            // read !viewModel.airSensorsStatusInProgress
            viewModelAirSensorsStatusInProgressNot = !(viewModelAirSensorsStatusInProgress);
            // read viewModel.sensor.label
            toStringSensorLabel = (viewModelSensor) != (null) ? viewModelSensor.getLabel() : null;
            // read safeUnbox(viewModel.qualityTextColor)
            viewModelQualityTextColorGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQualityTextColorGetValue);
        }
        // The same mask guards the writes, so views are touched only in passes where the values
        // above were read. For example, dirty flags of 0x1 alone skip both blocks.
        if ((dirtyFlags & 0x6L) != 0) {

            // While a sensor status request is in progress, the four buttons stop taking clicks.
            this.btnHumidity.setClickable(viewModelAirSensorsStatusInProgressNot);
            this.btnPressure.setClickable(viewModelAirSensorsStatusInProgressNot);
            this.btnQuality.setClickable(viewModelAirSensorsStatusInProgressNot);
            this.btnTemperature.setClickable(viewModelAirSensorsStatusInProgressNot);
            // The arrows get the negated flag, while the progress indicators below get the flag
            // itself. For example, when in-progress is true, the progress views get true and the
            // arrows and value texts get false.
            BindingAdapterKt.setPresence(this.ivHumidityArrow, viewModelAirSensorsStatusInProgressNot);
            BindingAdapterKt.setPresence(this.ivPressureArrow, viewModelAirSensorsStatusInProgressNot);
            BindingAdapterKt.setPresence(this.ivQualityArrow, viewModelAirSensorsStatusInProgressNot);
            BindingAdapterKt.setPresence(this.ivTemperatureArrow, viewModelAirSensorsStatusInProgressNot);
            BindingAdapterKt.setPresence(this.progressHumidity, viewModelAirSensorsStatusInProgress);
            BindingAdapterKt.setPresence(this.progressPressure, viewModelAirSensorsStatusInProgress);
            BindingAdapterKt.setPresence(this.progressQuality, viewModelAirSensorsStatusInProgress);
            BindingAdapterKt.setPresence(this.progressTemperature, viewModelAirSensorsStatusInProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHumidity, viewModelHumidityFormatted);
            BindingAdapterKt.setPresence(this.tvHumidity, viewModelAirSensorsStatusInProgressNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, toStringSensorLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPressure, viewModelPressureFormatted);
            BindingAdapterKt.setPresence(this.tvPressure, viewModelAirSensorsStatusInProgressNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuality, viewModelQualityText);
            // safeUnbox turns a null colour into 0, so the quality text colour becomes 0 when the
            // view model or its colour is null.
            this.tvQuality.setTextColor(viewModelQualityTextColorGetValueSafeUnbox);
            BindingAdapterKt.setPresence(this.tvQuality, viewModelAirSensorsStatusInProgressNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTemperature, viewModelTemperatureFormatted);
            BindingAdapterKt.setPresence(this.tvTemperature, viewModelAirSensorsStatusInProgressNot);
        }
        // Runs the included binding on every pass, even when no flag here matched the mask.
        executeBindingsOn(layoutQualityStateDescr);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutQualityStateDescr
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
