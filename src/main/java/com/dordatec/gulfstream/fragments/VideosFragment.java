/*
 * Lists the recorded videos of one camera, whose id, name and icon come from the argument bundle
 * built by buildParams. Videos load through VideosService into the adapter on first display, on
 * swipe refresh and after request codes 5 or 6. A camera header is added only when the active
 * panel supports video shooting. Three broadcast receivers turn intents into actions: a shoot
 * request, deleting a video, or opening playback. The shoot receiver uses the ContextUtils
 * registration; the delete and start receivers are registered only between onResume and onPause. A
 * successful delete removes the row whose id travels back in the request tag.
 */
package com.dordatec.gulfstream.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.VideosAdapter;
import com.dordatec.gulfstream.decorations.MarginDecoration;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.models.videos.Camera;
import com.dordatec.gulfstream.models.videos.Video;
import com.dordatec.gulfstream.models.videos.VideosData;
import com.dordatec.gulfstream.screens.media.VideoActivity;
import com.dordatec.gulfstream.screens.utils.MessageActivity;
import com.dordatec.gulfstream.serverlegacy.VideosService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.ContextUtils;

import java.util.ArrayList;

public class VideosFragment extends ToolbarFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Action that shootReceiver listens for; a broadcast with it sends a shoot request for this
     * camera.
     */
    public static final String ACTION_SHOOT = "com.dordatec.gulfstream.fragments.CamerasFragment.ACTION_SHOOT";

    private SwipeRefreshLayout srlVideos;
    private RecyclerView rvVideos;
    private VideosAdapter adapter;

    public VideosFragment() {
        super(R.layout.fragment_videos);
    }

    @Override
    public void onRefresh() {
        VideosService.getVideos(getCameraId(), getVideosCallListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        srlVideos = view.findViewById(R.id.srl_videos);
        rvVideos = view.findViewById(R.id.rv_videos);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(ObjectManager.getInstance().getName());

        srlVideos.setOnRefreshListener(this);

        adapter = new VideosAdapter(getContext(), new ArrayList<>());

        rvVideos.setAdapter(adapter);
        rvVideos.addItemDecoration(new MarginDecoration(getContext(), 8.0F));

        // Listeners are registered before the first load and before any receiver can start a call.
        deleteCallListener.register();
        getVideosCallListener.register();
        shootCallListener.register();

        VideosService.getVideos(getCameraId(), getVideosCallListener);

        ContextUtils.registerReceiver(this, shootReceiver, ACTION_SHOOT);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // These two receivers are registered on the activity in onResume and removed in
            // onPause, so delete and playback intents act only while this fragment is resumed.
            ContextUtils.registerNotExported(getActivity(), deleteReceiver,
                    new IntentFilter("com.dordatec.gulfstream.ACTION_DELETE_VIDEO"));
            ContextUtils.registerNotExported(getActivity(), startReceiver,
                    new IntentFilter("com.dordatec.gulfstream.ACTION_START_VIDEO"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Unregistration mirrors the registration in onResume on the same activity.
            getActivity().unregisterReceiver(startReceiver);
            getActivity().unregisterReceiver(deleteReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5 || requestCode == 6) {
            VideosService.getVideos(getCameraId(), getVideosCallListener);
        }
    }

    public int getCameraId() {
        // Requires arguments built by buildParams; the fragment cannot resolve its camera without
        // them.
        return getArguments().getInt("cameraId");
    }

    public String getName() {
        return getArguments().getString("name");
    }

    public Icon getIcon() {
        return (Icon) getArguments().getSerializable("icon");
    }

    public static Bundle buildParams(int cameraId, String name, Icon icon) {
        Bundle params = new Bundle();
        params.putInt("cameraId", cameraId);
        params.putString("name", name);
        params.putSerializable("icon", icon);
        return params;
    }

    private BroadcastReceiver startReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is expected to carry a Video under "video"; its summary and id go to the
            // playback screen along with the camera name.
            Video video = (Video) intent.getSerializableExtra("video");

            VideoActivity.show(getContext(), getName(), video.getSummary(getContext()), video.getId());
        }
    };

    private BroadcastReceiver shootReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Shooting targets the panel currently selected in Settings together with this
            // fragment's camera.
            VideosService.shoot(Settings.INSTANCE.getSelectedPanelId(), getCameraId(), shootCallListener);
        }
    };

    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the intent carries no "videoId".
            int videoId = intent.getIntExtra("videoId", -1);

            if (getActivity() != null) {
                // The id is passed twice; deleteCallListener later reads the id of the deleted
                // video back from the request tag.
                VideosService.delete(videoId, videoId, deleteCallListener);
            }
        }
    };

    private AppCallListener shootCallListener = new AppCallListener(this) {

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            // After a successful shoot request a message screen is shown; the fragment's context
            // is cast to Activity for it.
            MessageActivity.show((Activity) VideosFragment.this.getContext(), R.string.request_sent, R.string.you_will_receive_notification);
        }
    };

    private AppCallListener deleteCallListener = new AppCallListener(this) {

        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);

            // The tag is unboxed to an int, and the row is removed only if the adapter already
            // exists.
            int videoId = (Integer) request.getTag();
            if (adapter != null) {
                adapter.removeById(videoId);
            }
        }
    };

    private AppCallListener getVideosCallListener = new AppCallListener(this, false) {

        @Override
        protected void onStart() {
            super.onStart();
            srlVideos.setRefreshing(true);
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            // The spinner stops before the data is applied, on success as on error.
            srlVideos.setRefreshing(false);

            VideosData videosData = result.getData(VideosData.class);

            adapter.animateTo(videosData.getVideos());
            // Shows a camera header built from the arguments when the actual panel supports
            // VIDEO_SHOOTING; otherwise passes null so no header is shown.
            adapter.setHeader(ObjectManager.getActualPanel().support(OperationType.VIDEO_SHOOTING) ?
                    Camera.Companion.create(getCameraId(), getName(), getIcon()) :
                    null);
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlVideos.setRefreshing(false);
        }
    };
}
