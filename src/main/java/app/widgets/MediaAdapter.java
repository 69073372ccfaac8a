/*
 * Shows MediaBean thumbnails in a RecyclerView and handles list edits and click actions. The
 * adapter owns the items list: setMedia, addMediaFirst, updateMediaAt and deletion by date change
 * it and notify the view, while getMedia hands out the same live list. Each MediaViewHolder binds
 * one bean by picking a path, loading the thumbnail and wiring delete, refresh and open actions.
 * The thumbnail comes either from a signed backend download on an IO thread or from an
 * AndroidHelpers loader. Opening sends images to the slider screen, videos to the player and other
 * files to an installed app that handles their MIME type.
 */
package app.widgets;

import activity.VideoPlayerActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.beans.MediaBean;
import dataRepository.preferences.ISharedPref;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import ma.dista.R;
import ma.poi.activities.ImageSiderActivity;

import okhttp3.ResponseBody;

import retrofit2.Response;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;
import app.io.ImageFileUtils;
import analytics.CollectionUtils;

/**
 * Add/Remove/Update media
 */

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /**
     * Supplies the data repository, the cache location for downloads and the context for starting
     * the image, video and document screens.
     */
    private final AppCompatActivity activity;

    /**
     * Uses a single-item insert notice at index 0, so existing rows shift down instead of the
     * whole list being redrawn.
     */
    public void addMediaFirst(MediaBean mediaBean) {
        // add to top
        items.add(0, mediaBean);
        notifyItemInserted(0);
    }

    /**
     * A null listener is allowed; it simply receives no events.
     */
    public interface OnMediaActionListener {
        /**
         * Fired after the tapped bean has been matched by date and, if a match was found, removed
         * from the list.
         */
        void onDelete();

        /**
         * Receives the position captured when the row was bound, together with that row's bean.
         */
        void onRefresh(int position, MediaBean mediaBean);
    }

    /**
     * Created empty in the constructor. getMedia returns this same instance, so changes made
     * through it are not announced to the RecyclerView.
     */
    private final List<MediaBean> items;

    /**
     * Read only in onCreateViewHolder, so holders already created keep the layout they were
     * inflated with.
     */
    private boolean vertical;
    private final OnMediaActionListener listener;

    public MediaAdapter(AppCompatActivity activity,  OnMediaActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Copies into the owned list rather than keeping the caller's list. A null or empty argument
     * leaves the adapter empty.
     */
    public void setMedia(List<MediaBean> media) {
        items.clear();
        if (CollectionUtils.isNotEmpty(media)) {
            items.addAll(media);
        }
        notifyDataSetChanged();
    }

    public List<MediaBean> getMedia() {
        return items;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the layout depends only on the vertical flag.
        View view = LayoutInflater.from(parent.getContext()).inflate(vertical
                ? R.layout.item_media_vertical : R.layout.item_media_horizontal, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, deleteButton, refreshButton, playButton;
        ProgressBar progressBar;
        /**
         * Set by the latest bind. The signed download and the video intent read it at the moment
         * they run.
         */
        String imagePath;
        /**
         * Handle of the in-flight signed download, kept so the next bind can cancel it.
         */
        Disposable downloadDisposable;
        TextView nameText;
        CardView cardView;

        MediaViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            refreshButton = itemView.findViewById(R.id.iv_refresh);
            progressBar = itemView.findViewById(R.id.pb_loader);
            playButton = itemView.findViewById(R.id.iv_play_button);
            cardView = itemView.findViewById(R.id.card_view);
            nameText = itemView.findViewById(R.id.tv_image_name);
        }

        private Response fetchSignedFile(IDataRepository dataRepository, ISharedPref sharedPref) throws Exception {
            String[] split = imagePath.split("https://storage.googleapis.com/");
            if (split.length > 1) {
                String filePath = split[1];
                filePath = filePath.substring(filePath.indexOf("/") + 1);

                return dataRepository.getBackendAPI()
                        .getFileDownloadApi(true)
                        .getPrivateFileDataSynchronously(filePath, sharedPref.getClientId());
            }
            // Observable.fromCallable treats this null as an error, so the error handler in bind
            // shows the invalid URL toast.
            return null;
        }

        private void showDownloadedImage(Response response) throws Exception {
            if (AndroidHelpers.isNotNull(response)) {

                if (response.isSuccessful() && AndroidHelpers.isNotNull(response.body())) {

                    // The body is written to a cache file under a random UUID key, decoded from
                    // disk into a bitmap, and the file is deleted after the bitmap is set.
                    String key = UUID.randomUUID().toString();
                    File file = ImageFileUtils.writeToCache(((ResponseBody) response.body()).bytes(), key, MediaAdapter.this.activity);
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

                    imageView.setImageBitmap(bitmap);

                    // delete from cache
                    file.delete();
                }
            } else {
                Toast.makeText(imageView.getContext(), "Invalid image URL.", Toast.LENGTH_LONG).show();
            }
        }

        private void onImageClick(MediaBean media, View view) {
            onMediaClick(view,media);
        }

        /**
         * The bean is matched by date, not by identity, before the listener is told.
         */
        private void onDeleteClick(MediaBean context, View view) {
            removeMediaByDate(context);
            if (listener != null) {
                listener.onDelete();
            }
        }

        private void onRefreshClick(int position, MediaBean mediaBean, View view) {
            if (listener != null) {
                listener.onRefresh(position, mediaBean);
            }
        }

        private void onMediaClick(View view, MediaBean mediaBean) {
            if (mediaBean.isImage()) {
                // The thumbnail becomes the shared element under the transition name
                // image_shared_view, which the target screen's view must also carry for the
                // animation to link them.
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<>(imageView, "image_shared_view"));
                Intent intent = new Intent(activity, ImageSiderActivity.class);
                // The slider screen gets its images through a static field set just before launch,
                // holding only the image beans in list order.
                ImageSiderActivity.images = filterImages(items);
                ContextCompat.startActivity(activity, intent, activityOptions.toBundle());
            } else if (mediaBean.isVideo()) {
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                // The path passed is the holder's imagePath from the last bind, which is the
                // remote URL when one exists.
                intent.putExtra("VIDEO_PATH", imagePath);
                intent.putExtra("VIDEO_NAME", mediaBean.getFileName());
                activity.startActivity(intent);
            } else {
                Toast.makeText(view.getContext(), "Clicked", Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                // Other files are looked up in the DOCUMENTS directory under the bean's file name,
                // and the resulting URI is typed with the bean's MIME type.
                File file = new File(BaseApplication.getDirectoryLocationByName("DOCUMENTS") + "/" + mediaBean.getFileName());
                intent.setDataAndType(AndroidHelpers.getFileUri(activity, file), mediaBean.getMimeType());
                // Read permission lets the receiving app open the URI, and NO_HISTORY keeps that
                // viewer off the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|
                        Intent.FLAG_ACTIVITY_NO_HISTORY
                );
                PackageManager pkManager = activity.getPackageManager();

                // Checking for a handler first avoids the ActivityNotFoundException that
                // startActivity throws when nothing matches.
                if (intent.resolveActivity(pkManager) == null) {
                    // No installed app can handle this file type
                    Toast.makeText(view.getContext(), "Unable to open or read a " + mediaBean.getMediaType() + " file", Toast.LENGTH_LONG).show();

                } else {
                    activity.startActivity(intent);
                }
            }
        }

        void bind(int position, final MediaBean value) {
            try {
                // A non-empty media URL takes precedence over the original local path, so a bean
                // with both is loaded from its URL.
                imagePath = value.getOriginalLocalPath();
                String mediaUrl = value.getMediaUrl();
                if (AndroidHelpers.isNotEmptyString(mediaUrl))
                    imagePath = mediaUrl;

                IDataRepository dataRepository = DataRepository.getInstance(activity);
                ISharedPref sharedPref = dataRepository.getSharedPref();

                // Cancels the previous bean's download before starting another, so a late result
                // cannot set this reused row's image.
                if (downloadDisposable != null) {
                    downloadDisposable.dispose();
                    downloadDisposable = null;
                }

                // The signed download is used only when the legacy API flag is off and the path
                // contains "http". Everything else, including local files, goes to the
                // AndroidHelpers loader.
                if (!sharedPref.getClientDetails().getLegacyAPISupported() && imagePath.contains("http")) {
                    // fetchSignedFile reads the imagePath field when it runs, not when bind runs;
                    // a rebind disposes this call first, so no result reaches the reused holder.
                    downloadDisposable = Observable.fromCallable(() -> fetchSignedFile(dataRepository, sharedPref))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> showDownloadedImage(response),
                                    error -> Toast.makeText(imageView.getContext(), "Invalid image URL.", Toast.LENGTH_LONG).show());
                } else {
                    AndroidHelpers.loadImageWithErrorToast(imageView, imagePath, progressBar);
                }

                String caption = value.getMediaCaption();
                nameText.setText(caption);
                // A null or blank caption hides the name view, so a caption of only spaces leaves
                // no empty gap.
                nameText.setVisibility(AndroidHelpers.isNullOrBlankString(caption) ? View.GONE : View.VISIBLE);
                imageView.setOnClickListener(view -> onImageClick(value, view));
                deleteButton.setOnClickListener(view -> onDeleteClick(value, view));
                // The lambda captures the position as it was at bind time.
                refreshButton.setOnClickListener(view -> onRefreshClick(position, value, view));
            } catch (Exception ex) {
                // Any exception above is printed, and the remaining binding steps are skipped.
                ex.printStackTrace();
            }
        }
    }

    public void updateMediaAt(int position, MediaBean mediaBean) {
        // An empty list returns quietly. Otherwise an index outside the list makes List.set throw
        // IndexOutOfBoundsException.
        if (items.isEmpty()) {
            return;
        }

        items.set(position, mediaBean);
        // A full refresh redraws every row, not just the one at the given position.
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose date equals the given bean's date, and a null date removes
     * nothing. The loop ends right after the removal, so the iterator is not used again.
     */
    private void removeMediaByDate(MediaBean mediaBean) {
        for (Iterator<MediaBean> iterator = items.iterator(); iterator.hasNext(); ) {
            MediaBean eachItem = iterator.next();
            Date date = mediaBean.getDate();
            if (date != null && date.equals(eachItem.getDate())) {
                iterator.remove();
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns this so it can be chained after the constructor. It takes effect only for holders
     * created afterwards.
     */
    public MediaAdapter setVertical(boolean vertical) {
        this.vertical = vertical;
        return this;
    }

    /**
     * Builds a new list of the image beans in their list order, leaving items unchanged.
     */
    private List<MediaBean> filterImages(List<MediaBean> list) {
        List<MediaBean> mediaBeanImages = new ArrayList<>();
        for(MediaBean mediaBean : list) {
            if(mediaBean.isImage()) {
                mediaBeanImages.add(mediaBean);
            }
        }
        return mediaBeanImages;
    }
}
