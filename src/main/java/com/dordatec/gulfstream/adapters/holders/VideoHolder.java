/*
 * Binds one recorded video: its picture, whether it was taken by alarm or by request, and its
 * date. Alarm items are drawn red with a side line and cannot be deleted from here. Request items
 * are gray, and a long press on them opens the delete dialog. The picture load reports back
 * through callbacks that switch between the play icon and the empty text.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.dialogs.DeleteDialog;
import com.dordatec.gulfstream.models.videos.Video;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.List;

public class VideoHolder extends BaseHolder<Video> implements View.OnClickListener, View.OnLongClickListener {

    private final ImageViewEx ivPhoto;
    private final ImageView ivPlay;
    private final TextView tvEmpty;
    private final TextView tvType;
    private final TextView tvDate;
    private final View vLine;

    public VideoHolder(ViewGroup parent) {
        super(R.layout.item_video, parent);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        ivPlay = itemView.findViewById(R.id.iv_play);
        tvEmpty = itemView.findViewById(R.id.tv_empty);
        tvType = itemView.findViewById(R.id.tv_type);
        tvDate = itemView.findViewById(R.id.tv_date);
        vLine = itemView.findViewById(R.id.v_line);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void update(Video object) {
        super.update(object);
        updateAll(object);
    }

    @Override
    public void update(Video object, List<Object> payloads) {
        super.update(object, payloads);
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(object);
        }
    }

    private void updateAll(Video object) {
        // isAlarm drives the type color and text, the date color and the line together: red with a
        // visible line for alarms, gray1 and gray7 with the line INVISIBLE otherwise.
        tvType.setTextColor(ContextCompat.getColor(getContext(), object.isAlarm() ? R.color.red : R.color.gray1));
        tvType.setText(object.isAlarm() ? R.string.by_alarm : R.string.by_request);
        tvDate.setTextColor(ContextCompat.getColor(getContext(), object.isAlarm() ? R.color.red : R.color.gray7));
        tvDate.setText(object.getFormattedDate(getContext()));
        vLine.setVisibility(object.isAlarm() ? View.VISIBLE : View.INVISIBLE);
        // Both indicators are hidden before loading so a reused view does not show the previous
        // item's state while the new picture loads.
        tvEmpty.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        // onStart hides both indicators again, a successful load shows the play icon and a failed
        // one shows the empty text instead.
        GulfStreamUtils.setImage(ivPhoto, getObject().getMainPicture(), false, new GulfStreamUtils.ImageCallListener() {
            @Override
            protected void onStart() {
                super.onStart();
                tvEmpty.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(ApiResult res) {
                super.onSuccess(res);
                ivPlay.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onError(ApiResult res) {
                super.onError(res);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Sent as a broadcast limited to this app's own package.
        getContext().sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_START_VIDEO")
                .setPackage(getContext().getPackageName()).putExtra("video", getObject()));
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed for alarm videos, so no dialog opens
        // for them.
        if (getObject().isAlarm()) return false;
        // Only the video id is handed to the dialog.
        DeleteDialog.show(getContext(), getObject().getId());
        return true;
    }
}
